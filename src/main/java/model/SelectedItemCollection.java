/*
 * Keeps the picked media items in a LinkedHashSet, so a second add of an equal item is ignored and
 * iteration follows pick order, which checkedNumberOf turns into the numbers on the check boxes.
 * add, remove and setItems change the set and then call each registered listener. add and remove
 * call them only when the set really changed, while setItems always does. The selection is written
 * to a Bundle in onSaveInstanceState and read back in onCreate. Limits and allowed types come from
 * the shared SelectionSpec instance, read again on every call.
 */
package model;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import media.MediaItem;

import app.share.MimeType;

import pro.capture.screenshot.R;
import pro.capture.screenshot.component.matisse.widget.CheckView;

/**
 * The picker's current selection, kept in pick order. Every add, remove or reset is reported to
 * the registered listeners (the grid adapter and the cart strip).
 */
public class SelectedItemCollection {

    private static final String STATE_SELECTION = "state_selection";

    private final Context context;
    /**
     * Whether an item counts as already selected depends on MediaItem's equals and hashCode.
     */
    private final LinkedHashSet<MediaItem> items = new LinkedHashSet<>();
    private final List<SelectionListener> listeners = new ArrayList<>();

    public SelectedItemCollection(Context context) {
        this.context = context;
    }

    /**
     * Restores the selection saved by onSaveInstanceState; a null bundle keeps it empty.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            ArrayList<MediaItem> saved = savedInstanceState.getParcelableArrayList(STATE_SELECTION);
            if (saved != null) {
                // Going through setItems replaces whatever is selected and notifies listeners
                // registered before onCreate.
                setItems(saved);
            }
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        // Copied into a list because the Bundle holds parcelable lists; the list keeps pick order,
        // so restoring gives the same numbering.
        outState.putParcelableArrayList(STATE_SELECTION, new ArrayList<>(items));
    }

    public void registerListener(SelectionListener listener) {
        listeners.add(listener);
    }

    public boolean add(MediaItem item) {
        // Neither the limit nor the type is checked here; getIncapableCause does that separately.
        // An item already present returns false and no listener is called.
        boolean added = items.add(item);
        if (added) {
            for (SelectionListener l : listeners) {
                l.onItemAdded(item);
            }
        }
        return added;
    }

    public boolean remove(MediaItem item) {
        boolean removed = items.remove(item);
        if (removed) {
            for (SelectionListener l : listeners) {
                l.onItemRemoved(item);
            }
        }
        return removed;
    }

    public void setItems(Collection<MediaItem> newItems) {
        // Duplicates in newItems collapse into one entry. Listeners receive the collection's own
        // set rather than a copy.
        items.clear();
        items.addAll(newItems);
        for (SelectionListener l : listeners) {
            l.onItemsSet(items);
        }
    }

    public boolean isSelected(MediaItem item) {
        return items.contains(item);
    }

    public int count() {
        return items.size();
    }

    public boolean isMaxReached() {
        // With maxSelectable 3 and three items, 3 >= 3 gives true. A maxSelectable of 0 counts as
        // full even when nothing is selected.
        return items.size() >= SelectionSpec.getInstance().maxSelectable;
    }

    /**
     * 1-based position of the item in pick order, or CheckView.UNCHECKED when it is not selected.
     */
    public int checkedNumberOf(MediaItem item) {
        // Numbers are recomputed on each call. With A, B and C picked, C is 3; after removing A, C
        // becomes 2.
        int index = 1;
        for (MediaItem selected : items) {
            if (selected.equals(item)) {
                return index;
            }
            index++;
        }
        return CheckView.UNCHECKED;
    }

    /**
     * Null when the item may be added; otherwise why not (selection full, or a type the spec does
     * not allow).
     */
    public IncapableCause getIncapableCause(MediaItem item) {
        SelectionSpec spec = SelectionSpec.getInstance();
        // The count check comes first, so a full selection reports the count error even for a type
        // that is not allowed.
        if (isMaxReached()) {
            return new IncapableCause(context.getString(R.string.error_over_count, spec.maxSelectable));
        }
        // A null mimeTypes allows every type. A non-null set needs an exact string match with
        // item.mimeType, so an empty set refuses every item.
        if (spec.mimeTypes != null) {
            for (MimeType type : spec.mimeTypes) {
                if (type.mimeTypeName.equals(item.mimeType)) {
                    return null;
                }
            }
            return new IncapableCause(context.getString(R.string.error_file_type));
        }
        return null;
    }

    public ArrayList<Uri> asListOfUri() {
        ArrayList<Uri> uris = new ArrayList<>();
        for (MediaItem item : items) {
            uris.add(item.getUri());
        }
        return uris;
    }

    public interface SelectionListener {
        void onItemAdded(MediaItem item);

        void onItemRemoved(MediaItem item);

        void onItemsSet(Set<MediaItem> items);
    }
}
