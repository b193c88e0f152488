/*
 * Binds one stitch-edit row to its RectCounter model and StitchEditPresenter. Of two flex layouts,
 * the first shows while trackedIndex is 0 and the second while it is 1. The end icon's colour and
 * clickability follow hasRects, and each icon and the image carries item.position as a tag, with
 * the presenter as click listener. Setters and observable callbacks only set bits in mDirtyFlags
 * and schedule a rebind. executeBindings then recomputes only the values whose bits are set: 1
 * trackedIndex, 2 hasRects, 4 new item, 8 new presenter, 16 full refresh.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import pro.capture.screenshot.R;

public class StitchEditItemBinding extends StitchEditBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final android.widget.FrameLayout container;
    private final com.google.android.flexbox.FlexboxLayout firstFlexLayout;
    private final com.google.android.flexbox.FlexboxLayout secondFlexLayout;

    /**
     * Start value is replaced by 0x10 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public StitchEditItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // All seven views are located by their layout tags alone, since sViewsWithIds is null.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private StitchEditItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Two observable slots: 0 for trackedIndex and 1 for hasRects. The superclass receives
        // bindings 6, 5, 2 and 3 in that order, and each index must match its view's tag in the
        // row layout.
        super(bindingComponent, view, 2
                , (com.mikepenz.iconics.view.IconicsImageView) bindings[6]
                , (com.mikepenz.iconics.view.IconicsImageView) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (com.mikepenz.iconics.view.IconicsImageView) bindings[3]
        );
        // Clears the tags mapBindings used; executeBindings later puts the row position into four
        // of these views.
        super.startIcon.setTag(null);
        super.centerIcon.setTag(null);
        super.imageView.setTag(null);
        super.endIcon.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.firstFlexLayout = (com.google.android.flexbox.FlexboxLayout) bindings[1];
        this.firstFlexLayout.setTag(null);
        this.secondFlexLayout = (com.google.android.flexbox.FlexboxLayout) bindings[4];
        this.secondFlexLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is the full-refresh bit; every mask in executeBindings includes it, so all
            // views are rebound.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 1 takes the row model and id 2 the presenter; any other id returns false.
        if (1 == variableId) {
            setItem((pro.capture.screenshot.model2.RectCounter) variable);
        } else if (2 == variableId) {
            setPresenter((pro.capture.screenshot.mvp.presenter.StitchEditPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(pro.capture.screenshot.model2.RectCounter item) {
        // Stored in the superclass field model, which executeBindings reads back.
        this.model = item;
        synchronized (this) {
            // Bit 4 recomputes every value taken from the item and moves both observable
            // registrations to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setPresenter(pro.capture.screenshot.mvp.presenter.StitchEditPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 8 reattaches the presenter as click listener on all four views.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the item's trackedIndex and slot 1 its hasRects, as registered in
        // executeBindings.
        switch (localFieldId) {
            case 0: {
                return onItemIndexChanged((androidx.databinding.ObservableInt) object, fieldId);
            }
            case 1: {
                return onItemSelectedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }

    private boolean onItemIndexChanged(androidx.databinding.ObservableInt ItemIndex, int fieldId) {
        switch (fieldId) {
            // A whole-value change of trackedIndex marks bit 1, which only the flex-layout
            // visibility depends on.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onItemSelectedChanged(androidx.databinding.ObservableBoolean ItemSelected, int fieldId) {
        switch (fieldId) {
            // A whole-value change of hasRects marks bit 2, which redoes the end icon's colour and
            // click handling.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock; changes made during the pass set new bits and
            // trigger another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int FirstVisibleItemPosition = 0;
        int ItemIndex = 0;
        pro.capture.screenshot.model2.RectCounter item = super.model;
        boolean ItemSelected = false;
        int IconState = 0;
        pro.capture.screenshot.mvp.presenter.StitchEditPresenter presenter = super.presenter;
        int SecondVisibleItemPosition = 0;
        int position = 0;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x15 is bits 1, 4 and 16: trackedIndex changed, new item, or full refresh.
            if ((dirtyFlags & 0x15L) != 0) {
                androidx.databinding.ObservableInt itemSelectedIndex = null;
                if (item != null) {
                    // read item.trackedIndex
                    itemSelectedIndex = item.trackedIndex;
                }

                // Moves the slot-0 listener to the current item's trackedIndex; a null item leaves
                // no listener and the index stays 0.
                updateRegistration(0, itemSelectedIndex);
                if (itemSelectedIndex != null) {
                    ItemIndex = itemSelectedIndex.get();
                }
                boolean ItemIndexFirstItem = ItemIndex == 0;
                boolean ItemIndexSecondItem = ItemIndex == 1;
                if ((dirtyFlags & 0x15L) != 0) {
                    if (ItemIndexFirstItem) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x15L) != 0) {
                    if (ItemIndexSecondItem) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // Example: index 0 shows the first layout and hides the second, 1 does the
                // reverse, and any other value, such as 2, hides both.
                FirstVisibleItemPosition = ItemIndexFirstItem ? android.view.View.VISIBLE : android.view.View.GONE;
                SecondVisibleItemPosition = ItemIndexSecondItem ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x1e is bits 2, 4, 8 and 16. The presenter bit is included because the end icon's
            // click setup at the bottom also needs ItemSelected.
            if ((dirtyFlags & 0x1eL) != 0) {
                androidx.databinding.ObservableBoolean itemHasRects = null;
                if (item != null) {
                    // read item.hasRects
                    itemHasRects = item.hasRects;
                }
                updateRegistration(1, itemHasRects);
                if (itemHasRects != null) {
                    ItemSelected = itemHasRects.get();
                }


                if ((dirtyFlags & 0x16L) != 0) {
                    if (ItemSelected) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }


                // 0x16 leaves out the presenter bit because the colour depends only on hasRects.
                // True picks R.color.bq and false R.color.b7, each resolved through the end icon's
                // context.
                if ((dirtyFlags & 0x16L) != 0) {

                    IconState = ItemSelected ? getColorFromResource(super.endIcon, R.color.bq) : getColorFromResource(super.endIcon, R.color.b7);
                }
            }
            // Position is a plain field with no listener, so it is read only on a new item or a
            // full refresh; a later change to it shows up only after the item is set again.
            if ((dirtyFlags & 0x14L) != 0) {
                if (item != null) {
                    // read item.position
                    position = item.position;
                }
            }
        }
        // 0x18 is bits 8 and 16: the presenter becomes the click listener of the start icon,
        // centre icon and image.
        if ((dirtyFlags & 0x18L) != 0) {

            super.startIcon.setOnClickListener(presenter);
            super.centerIcon.setOnClickListener(presenter);
            super.imageView.setOnClickListener(presenter);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Each view gets the row position as its tag, in place of the null set in the
            // constructor, so a click on any of them can be traced back to the row.
            super.startIcon.setTag(position);
            super.centerIcon.setTag(position);
            super.imageView.setTag(position);
            super.endIcon.setTag(position);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // Bits 2, 4 or 16 pass the colour chosen above to the end icon.
            binding.BindingAdapters.bindIconColor(super.endIcon, IconState);
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            // Sets the presenter as the end icon's listener, with clickability equal to hasRects,
            // so the icon reacts only while the item has rectangles.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(super.endIcon, presenter, ItemSelected);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Applies the two visibilities from the index step; both are recomputed together under
            // mask 0x15.
            this.firstFlexLayout.setVisibility(FirstVisibleItemPosition);
            this.secondFlexLayout.setVisibility(SecondVisibleItemPosition);
        }
    }
}
