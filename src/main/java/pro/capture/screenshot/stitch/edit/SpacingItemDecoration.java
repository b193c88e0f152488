/*
 * Item decoration that pulls every item after the first back by half of a dimension resource, so
 * neighbouring items overlap along the list's orientation. In a horizontal list the offset goes on
 * the start side: right in RTL layouts, left otherwise.
 */
package pro.capture.screenshot.stitch.edit;

import android.graphics.Rect;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import pro.capture.screenshot.R;
import pro.capture.screenshot.util.SystemUtils;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
  private int direction;
  private int spacing;

  public SpacingItemDecoration(int direction) {
    setDirection(direction);
  }

  // Negative offsets let each item after the first overlap its predecessor.
  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {
    // Position 0 keeps zero offsets, and so does a view with no adapter position (-1).
    if (parent.getChildAdapterPosition(view) > 0) {
      if (direction == LinearLayoutManager.VERTICAL) {
        outRect.top = -spacing;
      } else {
        int layoutDirection = parent.getLayoutDirection();
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
          outRect.right = -spacing;
        } else {
          outRect.left = -spacing;
        }
      }
    }
  }

  public void setDirection(int direction) {
    // Half the pixel size, rounded: 25 px becomes 12.5, which rounds to 13. It is recalculated on
    // every direction change.
    spacing =
        Math.round(SystemUtils.getDimensionPixelSize2(R.dimen.iq) / 2.0f);
    this.direction = direction;
  }
}
