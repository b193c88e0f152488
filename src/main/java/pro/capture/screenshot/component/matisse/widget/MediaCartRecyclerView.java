/*
 * Shows a horizontal strip that mirrors the selection held in a SelectedItemCollection.
 * setSelectedItemCollection registers the strip as that collection's listener, and the callbacks
 * add items, remove them or replace the whole list, each with a matching adapter notification. A
 * tap on an item removes it from the collection, not from the strip, so the strip changes only
 * when the collection calls back. setSelectedItemCollection must be called before any item is
 * tapped.
 */
package pro.capture.screenshot.component.matisse.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.util.ObjectsCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import binder.ItemViewBinder;
import binder.ItemViewHolder;

import media.MediaItem;

import model.SelectedItemCollection;

import com.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import pro.capture.screenshot.R;

public class MediaCartRecyclerView extends RecyclerView implements View.OnClickListener,
        SelectedItemCollection.SelectionListener {

    /**
     * Items in display order; each change below is paired with an adapter notification at the same
     * index.
     */
    public final List<MediaItem> items = new ArrayList<>();
    public final MultiTypeAdapter adapter;
    public SelectedItemCollection selectedItems;

    public MediaCartRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaCartRecyclerView(Context context, AttributeSet attrs, int styles) {
        super(context, attrs, styles);

        adapter = new MultiTypeAdapter(items);
        adapter.register(MediaItem.class, new ItemViewBinder<>(R.layout.item_cart_media, this));

        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(adapter);
    }

    @Override
    public void onItemRemoved(MediaItem item) {
        removeItem(item);
    }

    public final void addItem(MediaItem item) {
        items.add(item);
        // Appends and notifies the last index, e.g. two items become three and position 2 is
        // reported inserted.
        adapter.notifyItemInserted(items.size() - 1);
    }

    public final void removeItem(MediaItem item) {
        // Finds the first equal item; an item not in the list is ignored, so a repeated removal is
        // harmless.
        int idx = items.indexOf(item);
        if (idx >= 0) {
            items.remove(idx);
            adapter.notifyItemRemoved(idx);
        }
    }

    public final void setItems(Collection<MediaItem> newItems) {
        // The diff is computed before items is cleared, because the callback's old side is this
        // same live list. The set is copied into a list for index access, and its iteration order
        // becomes the display order: old [A, B, C] and new {B, C, D} dispatch a removal at 0 and
        // an insertion of D.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallback(items, new ArrayList<>(newItems)));
        items.clear();
        items.addAll(newItems);
        result.dispatchUpdatesTo(adapter);
    }

    @Override
    public void onItemsSet(Set<MediaItem> newItems) {
        setItems(newItems);
    }

    @Override
    public void onItemAdded(MediaItem item) {
        addItem(item);
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() instanceof ItemViewHolder) {
            MediaItem item = (MediaItem) ((ItemViewHolder) view.getTag()).getItem();
            if (item != null) {
                // Only the collection is changed here; the strip follows when the collection
                // reports the removal through the listener.
                selectedItems.remove(item);
            }
        }
    }

    public void setSelectedItemCollection(SelectedItemCollection selectedItems) {
        this.selectedItems = selectedItems;
        if (selectedItems != null) {
            selectedItems.registerListener(this);
        }
    }

    public static class DiffCallback extends DiffUtil.Callback {
        public final List<MediaItem> oldItems;
        public final List<MediaItem> newItems;

        public DiffCallback(List<MediaItem> oldItems, List<MediaItem> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return ObjectsCompat.equals(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Items that match by equals are never reported as changed, so a kept item is not
            // rebound.
            return true;
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }
    }
}
