/*
 * Drives the vertical stitch cut row from a StitchCounter and a StitchPresenter. flexLeft shows
 * when the counter is 0 and flexRight when it is 1; iconFour is tinted and made clickable from
 * nonEmpty, and every icon is tagged with capacity. Setters and the two observed-field callbacks
 * only OR bits into mDirtyFlags and request a rebind. executeBindings snapshots the bits, rereads
 * the values they cover and writes only the matching views. The logic matches the horizontal row;
 * only the view indices differ.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.flexbox.FlexboxLayout;
import com.mikepenz.iconics.view.IconicsImageView;

import app.screenshot.model.StitchCounter;

import app.capture.listener.StitchPresenter;

import binding.BindingAdapters;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemStitchCutVertBindingImpl extends ItemStitchCutVertBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final FrameLayout frameRoot;
    public final FlexboxLayout flexLeft;
    public final FlexboxLayout flexRight;

    public ItemStitchCutVertBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 views: 0 is the frame root, 1 flexLeft and 4 flexRight, and positions 2, 3, 5 and 6
        // hold the icons cast below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemStitchCutVertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is model.nonEmpty and slot 1 is model.counter. Icon indices here are one=5, two=6,
        // three=3, four=2, which differ from the horizontal layout.
        super(bindingComponent, root, 2
            , (IconicsImageView) bindings[5]
            , (IconicsImageView) bindings[6]
            , (AppCompatImageView) bindings[3]
            , (IconicsImageView) bindings[2]
            );
        this.iconOne.setTag(null);
        this.iconTwo.setTag(null);
        this.iconThree.setTag(null);
        this.iconFour.setTag(null);
        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.flexLeft = (FlexboxLayout) bindings[1];
        this.flexLeft.setTag(null);
        this.flexRight = (FlexboxLayout) bindings[4];
        this.flexRight.setTag(null);
        setRootTag(root);
        // Called after every field is set, so the first scheduled bind sees a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls inside every mask tested in executeBindings(), forcing a full refresh.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The model uses id 5 and the click handler id 9; an unknown id returns false.
        if (5 == variableId) {
            setModel((StitchCounter) variable);
        }
        else if (9 == variableId) {
            setClickHandler((StitchPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(StitchCounter Model) {
        this.mModel = Model;
        synchronized(this) {
            // Every model-reading mask contains 0x4, so replacing the model refreshes colour,
            // clickability, panels and tags.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setClickHandler(StitchPresenter ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // 0x8 is in the 0x18 and 0x1d masks: the three icons get new listeners, and iconFour
            // gets the handler together with a fresh clickability check.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is registered for nonEmpty and slot 1 for counter in executeBindings.
            case 0 :
                return onChangeImage((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeState((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImage(androidx.databinding.ObservableBoolean Image, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeState(androidx.databinding.ObservableInt State, int fieldId) {
        // A counter change sets 0x2, which only the 0x16 panel mask contains.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing inside one lock keeps bits set by a concurrent change for the
            // next pass.
            mDirtyFlags = 0;
        }
        StitchCounter model = mModel;
        StitchPresenter handler = mClickHandler;
        boolean imageNonEmpty;
        int iconFourColor;
        int flexRightVisibility;
        int modelCapacity;
        int flexLeftVisibility;

        // With no bit in 0x1f set, the locals are zeroed and every view write below is skipped.
        if ((dirtyFlags & 0x1fL) != 0) {
            androidx.databinding.ObservableInt intState = null;
            if ((dirtyFlags & 0x1dL) != 0) {
                androidx.databinding.ObservableBoolean image;
                if (model != null) {
                    // read Model.nonEmpty
                    image = model.nonEmpty;
                } else {
                    image = null;
                }
                // Follows the current model's nonEmpty; null unregisters slot 0, and a missing
                // value is treated as false.
                updateRegistration(0, image);
                if (image != null) {
                    // read Model.nonEmpty.get()
                    imageNonEmpty = image.get();
                } else {
                    imageNonEmpty = false;
                }
                if ((dirtyFlags & 0x15L) != 0) {
                    // These two bits live only in the local copy as a branch record and are not
                    // read again.
                    dirtyFlags |= imageNonEmpty ? 0x40L : 0x20L;
                }
                if ((dirtyFlags & 0x15L) != 0) {
                    // A true nonEmpty picks color_white and a false one color_grey_33, resolved
                    // through the icon's resources.
                    iconFourColor = ViewDataBinding.getColorFromResource(iconFour,
                            imageNonEmpty ? pro.capture.screenshot.R.color.color_white
                            : pro.capture.screenshot.R.color.color_grey_33);
                } else {
                    iconFourColor = 0;
                }
            } else {
                imageNonEmpty = false;
                iconFourColor = 0;
            }
            long stateFlags = dirtyFlags & 0x16L;
            if (stateFlags != 0) {
                if (model != null) {
                    // read Model.counter
                    intState = model.counter;
                }
                boolean stateZero = true;
                // A null model or counter yields 0 here, so flexLeft is shown and flexRight
                // hidden.
                updateRegistration(1, intState);
                int stateValue;
                if (intState != null) {
                    // read Model.counter.get()
                    stateValue = intState.get();
                } else {
                    stateValue = 0;
                }
                // For example, a counter of 1 shows flexRight and hides flexLeft, while 3 hides
                // both.
                boolean stateOne = stateValue == 1;
                if (stateValue != 0) {
                    stateZero = false;
                }
                if (stateFlags != 0) {
                    dirtyFlags |= stateOne ? 0x400L : 0x200L;
                }
                if ((dirtyFlags & 0x16L) != 0) {
                    dirtyFlags |= stateZero ? 0x100L : 0x80L;
                }
                flexLeftVisibility = stateZero ? View.VISIBLE : View.GONE;
                flexRightVisibility = stateOne ? View.VISIBLE : View.GONE;
            } else {
                flexLeftVisibility = 0;
                flexRightVisibility = 0;
            }
            // Being unobserved, capacity changes are picked up only when the model is set or
            // everything is invalidated.
            if ((dirtyFlags & 0x14L) != 0 && model != null) {
                // read Model.capacity
                modelCapacity = model.capacity;
            } else {
                modelCapacity = 0;
            }
        } else {
            flexLeftVisibility = 0;
            imageNonEmpty = false;
            iconFourColor = 0;
            modelCapacity = 0;
            flexRightVisibility = 0;
        }
        // The local branch bits sit outside 0x1d, so ORing them earlier does not change this
        // value.
        long nonEmptyFlags = dirtyFlags & 0x1dL;
        if ((dirtyFlags & 0x18L) != 0) {
            // iconFour receives the handler separately below, through setOnClick.
            this.iconOne.setOnClickListener(handler);
            this.iconTwo.setOnClickListener(handler);
            this.iconThree.setOnClickListener(handler);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The boxed capacity, or 0 for a null model, becomes every icon's tag, replacing the
            // constructor's null.
            this.iconOne.setTag(Integer.valueOf(modelCapacity));
            this.iconTwo.setTag(Integer.valueOf(modelCapacity));
            this.iconThree.setTag(Integer.valueOf(modelCapacity));
            this.iconFour.setTag(Integer.valueOf(modelCapacity));
        }
        if ((dirtyFlags & 0x15L) != 0) {
            BindingAdapters.bindIconColor(this.iconFour, iconFourColor);
        }
        if (nonEmptyFlags != 0) {
            // Attaches the handler and then makes iconFour clickable only when nonEmpty is true.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.iconFour, handler, imageNonEmpty);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // One counter value decides both panels, so both are written under the same mask.
            this.flexLeft.setVisibility(flexLeftVisibility);
            this.flexRight.setVisibility(flexRightVisibility);
        }
    }
    // dirty flag bits: 0x1 Model.nonEmpty changed, 0x2 Model.counter changed, 0x4 Model set,
    // 0x8 click handler set, 0x10 rebind all
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
