/*
 * Hosts sticker items as children of a FrameLayout and passes the image zoom on to them. The zoom
 * from onMatrixChanged is stored for stickers created later and forwarded to each child that
 * listens. Children keep z-order with the last on top, which undo, redo and the tool-target lookup
 * rely on. Undo moves the top sticker to a list that redo pops from its end, and adding or
 * removing through this class notifies the StickerChangeListener.
 */
package pro.capture.screenshot.editor.sticker;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import pro.capture.screenshot.widget.zoom.MatrixChangeListener;

public class StickerView extends FrameLayout implements MatrixChangeListener {

  private Matrix suppMatrix = new Matrix();

  /**
   * undoLastSticker appends and redoSticker takes from the end, so redo restores stickers in
   * reverse order of removal.
   */
  private final LinkedList<View> removedStickers = new LinkedList<>();

  private StickerChangeListener changeListener;

  public StickerView(Context context) {
    super(context);
  }
  
  private void deselectAll() {
    deselectAllExcept(null);
  }

  /**
   * Every child must be a StickerItemView, since each is cast without a check.
   */
  private void deselectAllExcept(View exceptView) {
    for (int i = 0; i < getChildCount(); ++i) {
      View view = getChildAt(i);
      if (view != exceptView) {
        ((StickerItemView) view).setChecked(false);
      }
    }
  }

  @Override
  public void onMatrixChanged(Matrix drawMatrix, Matrix suppMatrix, RectF drawableRect) {
    // Stored for stickers created later, which copy it in their constructor; existing children
    // receive the same matrix below.
    this.suppMatrix.set(suppMatrix);
    for (int i = 0; i < getChildCount(); i++) {
      View view = getChildAt(i);
      if (view instanceof MatrixChangeListener) {
        ((MatrixChangeListener) view).onMatrixChanged(drawMatrix, suppMatrix, drawableRect);
      }
    }
  }

  public boolean hasStickers() {
    return getChildCount() > 0;
  }

  public boolean hasRemovedStickers() {
    return removedStickers.size() > 0;
  }

  public void removeAllStickers() {
    // removedStickers is left as it is, so redo can still restore undone stickers afterwards.
    removeAllViews();
  }

  public boolean undoLastSticker() {
    boolean result = false;
    if (hasStickers()) {
      // The last child is the topmost, which addView and bringChildToFront make the newest or last
      // selected sticker.
      View view = getChildAt(getChildCount() - 1);
      if (view instanceof StickerItemView) {
        ((StickerItemView) view).setChecked(false);
        removeView(view);
        removedStickers.add(view);
        result = true;
      }
    }
    return result;
  }

  public boolean redoSticker() {
    boolean result = false;
    if (hasRemovedStickers()) {
      // The sticker comes back on top and selected, because it goes through addView.
      View view = removedStickers.pollLast();
      if (view != null) {
        addView(view);
        result = true;
      }
    }
    return result;
  }

  public void clearRemovedStickers() {
    removedStickers.clear();
  }

  @Override
  public void addView(View view) {
    // The new sticker is selected before it is attached and added last, so it ends on top and the
    // only one checked; any other view type fails the cast.
    deselectAll();
    ((StickerItemView) view).setChecked(true);
    super.addView(view);

    if (changeListener != null) {
      changeListener.onStickerAdded();
    }
  }

  @Override
  public void bringChildToFront(View child) {
    super.bringChildToFront(child);
    // StickerItemView.setChecked(true) calls this, so selecting a sticker unchecks the rest.
    deselectAllExcept(child);
  }

  public List<StickerDrawable> getStickerItems() {
    // Returns null rather than an empty list with no children; getStickerDrawable converts each
    // item's matrix to unzoomed space.
    if (getChildCount() > 0) {
      List<StickerDrawable> stickers = new ArrayList<>();
      for (int i = 0; i < getChildCount(); ++i) {
        View view = getChildAt(i);
        if (view instanceof StickerItemView) {
          stickers.add(((StickerItemView) view).getStickerDrawable());
        }
      }
      return stickers;
    }
    return null;
  }

  public Matrix getSuppMatrix() {
    return suppMatrix;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Touches that no sticker claimed reach here and clear the selection; returning false leaves
    // the event unconsumed.
    deselectAll();
    return false;
  }

  @Override
  public void removeView(View view) {
    super.removeView(view);
    if (changeListener != null) {
      changeListener.onStickerRemoved();
    }
  }


  public void setImageMatrix(final Matrix matrix) {
    // Only stores the matrix; unlike onMatrixChanged, existing stickers are not moved.
    suppMatrix.set(matrix);
  }

  public void setStickerChangeListener(StickerChangeListener changeListener) {
    this.changeListener = changeListener;
  }

  public void addSticker(int drawableResId) {
    StickerItemView view = new StickerItemView(getContext(), drawableResId, this);
    addView(view);
  }

  /**
   * Adds the drawable as a new checked sticker, centred in the view at the given scale.
   */
  public void addSticker(Drawable drawable, float scale) {
    addView(new StickerItemView(getContext(), drawable, scale, this));
  }

  /**
   * The sticker the tool buttons act on: the checked one, else the topmost. Null when empty.
   */
  private StickerItemView getTargetSticker() {
    StickerItemView target = null;
    for (int i = 0; i < getChildCount(); ++i) {
      View view = getChildAt(i);
      if (view instanceof StickerItemView) {
        target = (StickerItemView) view;
        if (target.isChecked()) {
          break;
        }
      }
    }
    return target;
  }

  /**
   * Alpha 0..255 of the target sticker, unlike View.setAlpha(float), which fades this view.
   */
  public void setAlpha(int alpha) {
    StickerItemView target = getTargetSticker();
    if (target != null) {
      target.setStickerAlpha(alpha);
    }
  }

  /**
   * -1 mirrors the target sticker horizontally.
   */
  public void setFlipX(int scaleX) {
    StickerItemView target = getTargetSticker();
    if (target != null) {
      target.flip(scaleX, 1);
    }
  }

  /**
   * -1 mirrors the target sticker vertically.
   */
  public void setFlipY(int scaleY) {
    StickerItemView target = getTargetSticker();
    if (target != null) {
      target.flip(1, scaleY);
    }
  }

  public void replaceSticker(Drawable drawable) {
    StickerItemView target = getTargetSticker();
    if (target != null) {
      target.replaceDrawable(drawable);
    }
  }

  /**
   * Listeners that treat adding and removing alike override only onStickerChanged.
   */
  public interface StickerChangeListener {

    default void onStickerAdded() {
      onStickerChanged();
    }

    default void onStickerRemoved() {
      onStickerChanged();
    }

    default void onStickerChanged() {
    }
  }
}
