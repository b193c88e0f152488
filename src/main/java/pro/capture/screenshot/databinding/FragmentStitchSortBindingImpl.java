/*
 * Concrete binding that wires the up and down sort buttons to an EditPresenter. Setting the click
 * handler records dirty bit 2 and requests a rebind, and invalidateAll sets bit 4. executeBindings
 * takes and clears the flags under the lock; when either bit is set it attaches one shared
 * SortClickListener to both buttons, and that listener forwards clicks to the handler. The
 * forwarder is created once and reused across rebinds, with only its target swapped.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.view.IconicsImageView;

import app.capture.listener.EditPresenter;

import pro.capture.screenshot.R;

import viewmodel.TextStyleViewModel;

public class FragmentStitchSortBindingImpl extends FragmentStitchSortBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps the sort list's view id to slot 3 of the mapBindings array; the constructor reads the
     * root from slot 0 and the two buttons from slots 1 and 2.
     */
    public static final SparseIntArray viewIdMap;
    public SortClickListener clickListener;
    public long dirtyFlags;
    @NonNull
    public final LinearLayout rootLayout;

    public FragmentStitchSortBindingImpl(DataBindingComponent DataBindingComponent, @NonNull View view) {
        // The 4 is the size of that array: the root, two buttons and the list.
        this(DataBindingComponent, view, ViewDataBinding.mapBindings(DataBindingComponent, view, 4, includedLayouts, viewIdMap));
    }

    public FragmentStitchSortBindingImpl(DataBindingComponent DataBindingComponent, View view, Object[] objArr) {
        super(DataBindingComponent, view, 0, (IconicsImageView) objArr[1], (IconicsImageView) objArr[2], (RecyclerView) objArr[3]);
        this.dirtyFlags = -1L;
        this.sortUpButton.setTag(null);
        this.sortDownButton.setTag(null);
        LinearLayout rooLayout = (LinearLayout) objArr[0];
        this.rootLayout = rooLayout;
        rooLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        viewIdMap = sparseintarray;

        sparseintarray.put(R.id.sort_list, 3);
    }

    public void setClickHandler(EditPresenter clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {

            // Bit 2 marks only the handler as changed, so executeBindings knows to rebuild the
            // button listeners.
            dirtyFlags |= 2L;
        }

        notifyPropertyChanged(9);

        super.requestRebind();

    }

    public void setItemData(TextStyleViewModel itemData) {
        // Stores the value without setting a dirty bit or requesting a rebind.
        this.itemData = itemData;
    }

    @Override
    public boolean onFieldChange(int i, Object o, int i2) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            return 0L != dirtyFlags;
        }
    }

    @Override
    public boolean setVariable(int i, Object object) {
        // Routes variable id 21 to itemData and id 9 to clickHandler. Any other id returns false,
        // reporting that it is not a variable of this layout.
        if (21 == i) {
            this.setItemData((TextStyleViewModel) object);
        } else if (9 == i) {
            this.setClickHandler((EditPresenter) object);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {

            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long l;
        SortClickListener firstListener2 = null;
        SortClickListener secondListener2 = null;

        synchronized (this) {
            l = dirtyFlags;
            dirtyFlags = 0L;
        }
        // the click handler (bit 2) or everything (bit 4) changed
        if ((l & 6L) != 0 && this.clickHandler != null) {
            firstListener2 = this.clickListener;
            // Reuses the cached forwarder when one exists, so each rebind only retargets it
            // instead of allocating a new one.
            secondListener2 = firstListener2 == null ? new SortClickListener()
                    : firstListener2;
            this.clickListener = secondListener2;
            firstListener2 = secondListener2.withListener(this.clickHandler);
        }

        // Example: after setClickHandler(null) the flags are 2, so this block runs with
        // firstListener2 still null, and both buttons lose their click listeners.
        if ((l & 6) != 0) {
            sortUpButton.setOnClickListener(firstListener2);
            sortDownButton.setOnClickListener(firstListener2);
        }
    }

    public static class SortClickListener implements View.OnClickListener {
        public EditPresenter listener;

        @Override
        public void onClick(View view) {
            this.listener.onClick(view);
        }

        public SortClickListener withListener(EditPresenter editpresenter) {
            this.listener = editpresenter;
            // Returns null for a null presenter, so the caller installs no listener rather than a
            // forwarder with no target.
            return editpresenter == null ? null : this;
        }
    }

}
