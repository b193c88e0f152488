/*
 * Multi-type adapter that can move one entry of its backing list to a new position and report the
 * move to the RecyclerView.
 */
package pro.capture.screenshot.stitch.edit;

import com.drakeet.multitype.MultiTypeAdapter;

import java.util.Collections;
import java.util.List;

public class ReorderableListAdapter extends MultiTypeAdapter {

  public ReorderableListAdapter(List<?> items) {
    super(items);
  }

  public boolean moveItem(int from, int to) {
    final List<?> items = getItems();
    // Adjacent swaps slide the item along one step at a time, so moving 0 to 3 on [A,B,C,D] gives
    // [B,C,D,A], the single-item move that notifyItemMoved describes.
    if (from < to) {
      for (int i = from; i < to; i++) {
        Collections.swap(items, i, i + 1);
      }
    } else {
      for (int i = from; i > to; i--) {
        Collections.swap(items, i, i - 1);
      }
    }
    notifyItemMoved(from, to);
    return true;
  }
}
