/*
 * Lets the user reorder a list by dragging items sideways. ItemTouchHelper asks getMovementFlags
 * for the allowed moves and gets left/right drag with no swipe. Each onMove passes the two adapter
 * positions to ReorderableListAdapter.moveItem.
 */
package pro.capture.screenshot.stitch.edit;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

public class ItemTouchCallback extends ItemTouchHelper.Callback {
  private final ReorderableListAdapter adapter;

  public ItemTouchCallback(ReorderableListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    final int dragFlags =
        ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
    // A swipe flag of zero means onSwiped is never triggered, so its empty body is never reached.
    final int swipeFlags = 0;
    return makeMovementFlags(dragFlags, swipeFlags);
  }

  @Override public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
      RecyclerView.ViewHolder target) {
    adapter.moveItem(source.getAdapterPosition(), target.getAdapterPosition());
    // Returning true tells ItemTouchHelper the move was applied.
    return true;
  }

  @Override public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

  }
}
