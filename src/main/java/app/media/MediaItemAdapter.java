/*
 * Feeds a cursor of media items into a RecyclerView grid with two cell kinds, a capture hint cell
 * and a media cell, chosen per row by getItemViewType. The adapter registers itself with the
 * shared SelectedItemCollection. Clicks from MediaGrid go through onCheckViewClick, which vets
 * additions with getIncapableCause before changing the collection, and the collection's add, set
 * and remove callbacks rebind the whole grid and tell the optional SelectionChangeListener.
 * Preview requests go to an optional PreviewListener, and the cell size is worked out once from
 * the grid's span count and cached in columnWidth.
 */
package app.media;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Set;

import model.SelectedItemCollection;

import model.BucketFilter;
import model.IncapableCause;
import media.MediaItem;
import model.SelectionSpec;

import pro.capture.screenshot.R;
import pro.capture.screenshot.component.matisse.widget.CheckView;
import pro.capture.screenshot.component.matisse.widget.MediaGrid;

public class MediaItemAdapter extends CursorRecyclerAdapter<RecyclerView.ViewHolder> implements MediaGrid.OnMediaClickListener, SelectedItemCollection.SelectionListener {

    public final SelectedItemCollection selectedCollection;
    public final Drawable placeholder;

    /**
     * Zero means not yet computed; getImageSize fills it on the first media bind.
     */
    public int columnWidth;
    /**
     * Captured from the singleton at construction; countable, maxSelectable and thumbnailScale are
     * read from it on each bind or click.
     */
    public SelectionSpec selectionSpec = SelectionSpec.getInstance();
    public RecyclerView recyclerView;

    public SelectionChangeListener updateListener;
    public PreviewListener previewListener;

    public MediaItemAdapter(Context context, SelectedItemCollection selectedCollection, RecyclerView recyclerView) {
        super(null);
        this.selectedCollection = selectedCollection;
        // Registering here is what lets onItemAdded, onItemsSet and onItemRemoved refresh the grid
        // whenever the selection changes.
        this.selectedCollection.registerListener(this);

        TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{R.attr.item_placeholder});
        placeholder = ta.getDrawable(0);
        ta.recycle();

        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_capture_item, parent, false);
            HintViewHolder holder = new HintViewHolder(root);
            // Only the hint cell gets a click listener here; media cells get theirs in
            // onBindViewHolder.
            holder.itemView.setOnClickListener(v -> onPlaceholderClick(v));
            return holder;
        }

        if (viewType == 2) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_grid_item, parent, false);
            return new MediaViewHolder(root);
        }

        // Any view type other than 1 or 2 yields null, so getItemViewType must return only those
        // two values.
        return null;
    }

    public static void onPlaceholderClick(View v) {
        // Nothing happens unless the view's Context implements PlaceholderHost.
        if (v.getContext() instanceof PlaceholderHost) {
            ((PlaceholderHost) v.getContext()).onCameraRequested();
        }
    }

    @Override
    public int getItemViewType(int position, Cursor cursor) {
        // 1: capture hint item, 2: regular media item
        MediaItem item = MediaItem.fromCursor(cursor);
        if (item.isCapture()) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
        if (holder instanceof HintViewHolder) {
            TextView textView = HintViewHolder.getHintView((HintViewHolder) holder);
            Drawable[] dArray = textView.getCompoundDrawables();
            TypedArray typedArray = holder.itemView.getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.capture_textColor});
            int textColor = typedArray.getColor(0, 0);
            typedArray.recycle();
            // getCompoundDrawables returns four slots (left, top, right, bottom) with null for
            // unset ones. Each set drawable is tinted with the theme's capture_textColor through
            // SRC_IN, which keeps its shape and replaces its colour. A missing attribute gives
            // colour 0.
            for (Drawable drawable : dArray) {
                if (drawable != null) {
                    drawable.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
                }
            }
        } else if (holder instanceof MediaViewHolder) {
            MediaViewHolder mediaHolder = (MediaViewHolder) holder;

            // bind
            MediaItem item = MediaItem.fromCursor(cursor);
            // Options are rebuilt on every bind, so a recycled cell picks up the current size,
            // countable and check-visible settings.
            MediaViewHolder.getMediaGrid(mediaHolder).setOptions(new MediaGrid.GridOptions(
                    getImageSize(MediaViewHolder.getMediaGrid(mediaHolder).getContext()),
                    placeholder,
                    selectionSpec.countable,
                    selectionSpec.isCheckVisible(),
                    holder
            ));
            MediaViewHolder.getMediaGrid(mediaHolder).bind(item);
            MediaViewHolder.getMediaGrid(mediaHolder).setOnMediaGridClickListener(this);
            // The check state comes from the selection collection, not the cursor, so it is
            // recomputed on each bind.
            setCheckStatus(item, MediaViewHolder.getMediaGrid(mediaHolder));
        }
    }

    public final boolean checkIncapable(Context context, MediaItem item) {
        // Returns true only when the collection reports no reason to refuse the item; the cause,
        // if any, is handed to IncapableCause.show with the given context.
        IncapableCause cause = selectedCollection.getIncapableCause(item);
        IncapableCause.show(context, cause);
        return cause == null;
    }

    public final int getImageSize(Context context) {
        // Computed once: screen width minus the gaps between columns, split per column and scaled
        if (columnWidth == 0) {
            // The layout manager must be a GridLayoutManager, otherwise this cast throws.
            GridLayoutManager lm = (GridLayoutManager) recyclerView.getLayoutManager();
            int spanCount = lm.getSpanCount();
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            // Worked example: a 1080 px wide screen with 3 spans and 4 px spacing gives 1080 - 4 *
            // 2 = 1072 available. Integer division gives 1072 / 3 = 357 per column, and a
            // thumbnailScale of 0.5 truncates 178.5 to 178.
            int availableWidth = screenWidth - context.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing) * (spanCount - 1);
            columnWidth = availableWidth / spanCount;
            // If the result is 0 the cache never fills and the size is recomputed on each call.
            columnWidth = (int) (columnWidth * selectionSpec.thumbnailScale);
        }
        return columnWidth;
    }

    public void setUpdateListener(SelectionChangeListener updateListener) {
        this.updateListener = updateListener;
    }

    public void setPreviewListener(PreviewListener previewListener) {
        this.previewListener = previewListener;
    }

    public static class HintViewHolder extends RecyclerView.ViewHolder {

        public TextView hintView;

        public HintViewHolder(View view) {
            super(view);
            hintView = view.findViewById(R.id.hint);
        }

        public static TextView getHintView(HintViewHolder holder) {
            return holder.hintView;
        }
    }

    public static class MediaViewHolder extends RecyclerView.ViewHolder {

        public MediaGrid mediaGrid;

        public MediaViewHolder(View itemView) {
            super(itemView);
            mediaGrid = (MediaGrid) itemView;
        }

        public static MediaGrid getMediaGrid(MediaViewHolder holder) {
            return holder.mediaGrid;
        }
    }

    /**
     * updateListener is optional and is told only after notifyDataSetChanged() has run.
     */
    public final void notifyDataChanged() {
        notifyDataSetChanged();
        if (updateListener != null) {
            updateListener.onSelectionChanged();
        }
    }

    /**
     * Enables, disables and marks the cell's check from the selection collection. An unselected
     * item is disabled only while the collection reports its maximum reached, so selected items
     * stay removable. When isCheckVisible() is true the method returns without touching the cell.
     */
    public final void setCheckStatus(MediaItem item, MediaGrid gridView) {
        if (selectionSpec.isCheckVisible()) {
            return;
        }

        // Integer.MIN_VALUE marks an unnumbered check. onCheckViewClick treats the same value as
        // "not selected".
        if (selectionSpec.countable) {
            int checkedNum = selectedCollection.checkedNumberOf(item);
            if (checkedNum > 0) {
                gridView.setCheckEnabled(true);
                gridView.setCheckedNum(checkedNum);
            } else {
                if (selectedCollection.isMaxReached()) {
                    gridView.setCheckEnabled(false);
                    gridView.setCheckedNum(Integer.MIN_VALUE);
                } else {
                    gridView.setCheckEnabled(true);
                    // Reached when checkedNum is zero or less; that value is passed through
                    // unchanged as the cell's number.
                    gridView.setCheckedNum(checkedNum);
                }
            }
        } else {
            boolean selected = selectedCollection.isSelected(item);
            if (selected) {
                gridView.setCheckEnabled(true);
                gridView.setChecked(true);
            } else if (selectedCollection.isMaxReached()) {
                gridView.setCheckEnabled(false);
                gridView.setChecked(false);
            } else {
                gridView.setCheckEnabled(true);
                gridView.setChecked(false);
            }
        }
    }

    @Override
    public void onItemAdded(MediaItem mediaItem) {
        // Each selection change rebinds all cells rather than one, since reaching or leaving the
        // maximum changes the enabled state of every unselected cell.
        notifyDataChanged();
    }

    @Override
    public void onItemsSet(Set<MediaItem> mediaItems) {
        notifyDataChanged();
    }

    @Override
    public void onItemRemoved(MediaItem mediaItem) {
        notifyDataChanged();
    }

    @Override
    public void onCheckViewClick(CheckView checkView, MediaItem item, RecyclerView.ViewHolder holder) {
        if (selectionSpec.countable) {
            int checkedNum = selectedCollection.checkedNumberOf(item);
            // In countable mode Integer.MIN_VALUE is the only value treated as unselected; any
            // other value removes the item.
            if (checkedNum == Integer.MIN_VALUE) {
                if (checkIncapable(holder.itemView.getContext(), item)) {
                    // Additions happen only after checkIncapable passes; removals need no check.
                    selectedCollection.add(item);
                }
            } else {
                selectedCollection.remove(item);
            }
        } else {
            boolean selected = selectedCollection.isSelected(item);
            if (selected) {
                selectedCollection.remove(item);
            } else {
                if (checkIncapable(holder.itemView.getContext(), item)) {
                    selectedCollection.add(item);
                }
            }
        }
    }

    @Override
    public void onThumbnailClick(ImageView thumbnail, MediaItem item, RecyclerView.ViewHolder holder) {
        // When more than one item may be selected, tapping a thumbnail toggles selection just like
        // the check. Otherwise it requests a preview with enter false. The null checkView is not
        // read by onCheckViewClick.
        if (selectionSpec.maxSelectable > 1) {
            onCheckViewClick(null, item, holder);
        } else {
            if (previewListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the holder's
                // layout is pending, and that value is forwarded unchanged.
                previewListener.onPreviewRequested(null, item, holder.getAdapterPosition(),false);
            }
        }
    }

    @Override
    public void onPreviewClick(MediaItem item, RecyclerView.ViewHolder holder) {
        if (previewListener != null) {
            // Same request as the single-select thumbnail tap but with enter true; this adapter
            // passes a null bucket in both preview calls.
            previewListener.onPreviewRequested(null, item, holder.getAdapterPosition(),true);
        }
    }

    /**
     * Called by notifyDataChanged after the grid has been told to rebind.
     */
    public interface SelectionChangeListener {
        void onSelectionChanged();
    }

    public interface PreviewListener {
        void onPreviewRequested(BucketFilter bucket, MediaItem item, int position,boolean enter);
    }
    /**
     * Implemented by the Context that hosts the grid; onPlaceholderClick calls it when the hint
     * cell is tapped.
     */
    public interface PlaceholderHost {
        void onCameraRequested();
    }

}
