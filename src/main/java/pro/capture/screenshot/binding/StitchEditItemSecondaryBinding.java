/*
 * Binds a stitch-edit row's RectCounter and StitchEditPresenter to its views. trackedIndex picks
 * which of two flex layouts is shown, hasRects sets the colour icon's colour and clickability, and
 * the row position is stored as a tag on the icons and image. Setters and observable callbacks set
 * bits in mDirtyFlags and request a rebind. executeBindings snapshots the bits and updates only
 * the views whose inputs changed: bit 1 is trackedIndex, 2 hasRects, 4 a new item, 8 a new
 * presenter and 16 a full refresh.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.flexbox.FlexboxLayout;
import com.mikepenz.iconics.view.IconicsImageView;

import pro.capture.screenshot.R;
import pro.capture.screenshot.model2.RectCounter;
import pro.capture.screenshot.mvp.presenter.StitchEditPresenter;

public class StitchEditItemSecondaryBinding extends AbstractStitchEditItemSecondaryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final android.widget.FrameLayout container;

    private final com.google.android.flexbox.FlexboxLayout firstFlexLayout;
    private final com.google.android.flexbox.FlexboxLayout secondFlexLayout;
    /**
     * Overwritten with 16 by the constructor's invalidateAll call.
     */
    private long mDirtyFlags = -1L;


    public StitchEditItemSecondaryBinding(DataBindingComponent bindingComponent, View view) {
        // With sViewsWithIds null, all seven views are found through their layout tags.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private StitchEditItemSecondaryBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Two observable slots, 0 for trackedIndex and 1 for hasRects. iconOne is slot 5, iconTwo
        // 6, imageView 3 and colorIcon 2, and these must match the layout's tags.
        super(bindingComponent, view, 2, (IconicsImageView) bindings[5], (IconicsImageView) bindings[6], (ImageView) bindings[3], (IconicsImageView) bindings[2]);
        // Drops the lookup tags from every bound view; later the row position is stored in four of
        // them.
        super.iconOne.setTag(null);
        super.iconTwo.setTag(null);
        super.imageView.setTag(null);
        super.colorIcon.setTag(null);
        container = (FrameLayout) bindings[0];
        container.setTag(null);
        firstFlexLayout = (FlexboxLayout) bindings[1];
        firstFlexLayout.setTag(null);
        secondFlexLayout = (FlexboxLayout) bindings[4];
        secondFlexLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 sits in every mask below, so a full refresh rebinds each view.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 sets the row model and id 2 the presenter; any other id leaves the binding
        // unchanged and returns false.
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((RectCounter) variable);
        } else if (2 == variableId) {
            setPresenter((StitchEditPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(RectCounter item) {
        this.item = item;
        synchronized (this) {
            // Bit 4 makes the next pass re-read trackedIndex, hasRects and position from the new
            // item and re-register both observables.
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setPresenter(StitchEditPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 8 re-applies the presenter as the click listener on iconOne, iconTwo, imageView
            // and colorIcon.
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the item's trackedIndex and field 1 its hasRects, as set up by
        // updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0:
                return onItemIndexChanged((ObservableInt) object, fieldId);
            case 1:
                return onItemSelectedChanged((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onItemIndexChanged(ObservableInt ItemIndex, int fieldId) {
        switch (fieldId) {
            // Whole-value change of trackedIndex: bit 1 marks only the flex-layout visibility as
            // stale.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onItemSelectedChanged(ObservableBoolean ItemSelected, int fieldId) {
        switch (fieldId) {
            // Whole-value change of hasRects: bit 2 marks the colour icon's colour and
            // clickability as stale.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        boolean itemSelected = false;
        int position = 0;
        int firstFlexVisible = 0;
        int secondFlexVisible = 0;
        int color = 0;
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and zero the bits under the lock, so updates during the pass cause another
            // rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RectCounter item = this.item;

        StitchEditPresenter presenter = this.presenter;
        if ((dirtyFlags & 31) != 0) {
            // 21 is bits 1, 4 and 16.
            if ((dirtyFlags & 21) != 0) {
                ObservableInt itemIndex = null;
                if (item != null) {
                    itemIndex = item.trackedIndex;
                }
                // Re-registers slot 0 on the current item's trackedIndex; if there is no item the
                // listener is removed and index reads 0.
                updateRegistration(0, itemIndex);
                int index = itemIndex != null ? itemIndex.get() : 0;
                boolean isItemIndexFirst = index == 0;
                boolean isItemIndexSecond = index == 1;
                if ((dirtyFlags & 21) != 0) {
                    if (isItemIndexFirst) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
                if ((dirtyFlags & 21) != 0) {
                    if (isItemIndexSecond) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                // Example: index 0 gives first VISIBLE and second GONE, index 1 the opposite, and
                // index 5 makes both GONE.
                firstFlexVisible = isItemIndexFirst ? android.view.View.VISIBLE : android.view.View.GONE;
                if (isItemIndexSecond) {
                    secondFlexVisible = android.view.View.VISIBLE;
                } else {
                    secondFlexVisible = android.view.View.GONE;
                }
            }
            // 30 is bits 2, 4, 8 and 16, which covers the presenter too, since the click setup
            // below needs the selection state.
            if ((dirtyFlags & 30) != 0) {
                ObservableBoolean selected = null;
                if (item != null) {
                    selected = item.hasRects;
                }
                // Re-registers slot 1 on the current item's hasRects; with no item it counts as
                // false.
                updateRegistration(1, selected);
                boolean isSelected = selected != null ? selected.get() : false;
                if ((dirtyFlags & 22) != 0) {
                    if (isSelected) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                // Mask 22 (bits 2, 4, 16) decides the colour. A true flag picks R.color.bq and a
                // false one R.color.b7, both looked up through colorIcon.
                if ((dirtyFlags & 22) != 0) {
                    if (isSelected) {
                        color = getColorFromResource(colorIcon, R.color.bq);
                    } else {
                        color = getColorFromResource(colorIcon, R.color.b7);
                    }
                }
                itemSelected = isSelected;
            }
            // Mask 20 is bits 4 and 16; position is not observed, so it is re-read only when the
            // item is replaced or on a full refresh.
            if ((dirtyFlags & 20) != 0) {
                if (item != null) {
                    position = item.position;
                }
            }
        }
        // Defaults to false when the hasRects step did not run; it is used only under the same
        // mask 30.
        boolean clickable = (dirtyFlags & 30) != 0 ? itemSelected : false;
        // Mask 24 (bits 8 and 16): the presenter handles clicks on iconOne, iconTwo and the image.
        if ((dirtyFlags & 24) != 0) {
            iconOne.setOnClickListener(presenter);
            iconTwo.setOnClickListener(presenter);
            imageView.setOnClickListener(presenter);
        }
        // Stores the row position on all four views, so the listener can read it from the clicked
        // view.
        if ((dirtyFlags & 20) != 0) {
            iconOne.setTag(Integer.valueOf(position));
            iconTwo.setTag(Integer.valueOf(position));
            imageView.setTag(Integer.valueOf(position));
            colorIcon.setTag(Integer.valueOf(position));
        }
        if ((dirtyFlags & 22) != 0) {
            binding.BindingAdapters.bindIconColor(colorIcon, color);
        }
        if ((dirtyFlags & 30) != 0) {
            // Attaches the presenter to colorIcon and sets its clickability to hasRects, so with
            // no rectangles the icon does not respond.
            ViewBindingAdapter.setOnClick(colorIcon, presenter, clickable);
        }
        // Both flex visibilities are applied together, from the values computed under mask 21.
        if ((dirtyFlags & 21) != 0) {
            firstFlexLayout.setVisibility(firstFlexVisible);
            secondFlexLayout.setVisibility(secondFlexVisible);
        }
    }
}
