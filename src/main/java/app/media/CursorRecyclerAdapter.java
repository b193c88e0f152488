/*
 * Adapts a cursor to RecyclerView. Each per-position call first moves the cursor to that row, then
 * reads it or hands it to the subclass, so a subclass reads the current row and never moves the
 * cursor itself.
 */
package app.media;

import android.database.Cursor;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter over a cursor: one row per item, the row's _ID as stable id. The cursor is
 * owned by whoever passes it in (the loader), so swapCursor never closes the old one.
 */
public abstract class CursorRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private Cursor cursor;

    public CursorRecyclerAdapter(Cursor cursor) {
        // This is set before swapCursor so that ids are stable from the first notify. No observer
        // can be registered yet, and setHasStableIds would throw if one were.
        setHasStableIds(true);
        swapCursor(cursor);
    }

    public abstract void onBindViewHolder(VH holder, Cursor cursor);

    public abstract int getItemViewType(int position, Cursor cursor);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // This throws IllegalStateException when the cursor is null, closed, or cannot reach the
        // position.
        moveToPosition(position);
        onBindViewHolder(holder, cursor);
    }

    @Override
    public int getItemViewType(int position) {
        moveToPosition(position);
        return getItemViewType(position, cursor);
    }

    @Override
    public int getItemCount() {
        // A null or closed cursor counts as empty, so RecyclerView asks for no positions that
        // moveToPosition would reject.
        return isValid(cursor) ? cursor.getCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        moveToPosition(position);
        // A cursor without an _ID column throws here.
        return cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
    }

    public Cursor getCursor() {
        return cursor;
    }

    public void swapCursor(Cursor newCursor) {
        // Passing the same cursor again does nothing, so it causes no needless full rebind.
        if (newCursor == cursor) {
            return;
        }
        cursor = newCursor;
        notifyDataSetChanged();
    }

    private void moveToPosition(int position) {
        if (!isValid(cursor) || !cursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position);
        }
    }

    private static boolean isValid(Cursor cursor) {
        return cursor != null && !cursor.isClosed();
    }
}
