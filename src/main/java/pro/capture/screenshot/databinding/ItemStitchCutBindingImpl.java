/*
 * Drives the horizontal stitch cut row from a StitchCounter and a StitchPresenter. setModel,
 * setClickHandler and the change callbacks for the two observed fields only OR bits into
 * mDirtyFlags and request a rebind. executeBindings copies and clears the bits and rereads only
 * the model values whose masks are hit. It then writes click listeners, tags, the icon colour,
 * clickability and panel visibility. Because nonEmpty and counter are observed through slots 0 and
 * 1, a change in either refreshes its own views without setModel being called again.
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

/**
 * flexLeft is visible when model.counter is 0 and flexRight when it is 1. iconFour is tinted white or
 * grey from model.nonEmpty, and all four icons are tagged with model.capacity.
 */
public class ItemStitchCutBindingImpl extends ItemStitchCutBinding  {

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

    public ItemStitchCutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 views in all: 0 is the frame root, 1 flexLeft and 4 flexRight, and the four icons sit
        // at the indices cast below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemStitchCutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 is model.nonEmpty, 1 is model.counter. Icon indices are one=6, two=5,
        // three=2, four=3. The vertical layout uses a different order, so these must not be copied
        // across.
        super(bindingComponent, root, 2
            , (IconicsImageView) bindings[6]
            , (IconicsImageView) bindings[5]
            , (AppCompatImageView) bindings[2]
            , (IconicsImageView) bindings[3]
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
        // Runs last, so every field above is assigned before the first bind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls inside every mask tested in executeBindings(), so every view is refreshed.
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
        // 5 is the model id and 9 the click-handler id; any other id returns false.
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
            // 0x4 falls in every mask that reads the model, so a new model rereads nonEmpty,
            // counter and capacity.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setClickHandler(StitchPresenter ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // 0x8 hits the 0x18 listener mask and the 0x1d mask, so a new handler goes to all four
            // icons and iconFour's clickability is recomputed with it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // The slot numbers match the updateRegistration calls in executeBindings: 0 for
            // nonEmpty and 1 for counter.
            case 0 :
                return onChangeImage((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeState((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeImage(androidx.databinding.ObservableBoolean Image, int fieldId) {
        // ObservableBoolean signals a value change with field id 0; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeState(androidx.databinding.ObservableInt State, int fieldId) {
        // 0x2 reaches only the 0x16 visibility mask, so a counter change swaps the panels without
        // touching colour, tags or listeners.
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
            // Snapshot and clear under the lock, so bits set during this pass schedule another
            // pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StitchCounter model = mModel;
        StitchPresenter handler = mClickHandler;
        boolean imageNonEmpty;
        int iconFourColor;
        int flexRightVisibility;
        int modelCapacity;
        int flexLeftVisibility;

        // 0x1f covers every change bit; if none is set, the else branch zeroes the locals, and no
        // view is written because every later mask misses too.
        if ((dirtyFlags & 0x1fL) != 0) {
            androidx.databinding.ObservableInt intState = null;
            // 0x1d covers a nonEmpty change, a new model, a new handler or a full rebind; the
            // handler bit is included because setOnClick below needs the current nonEmpty value.
            if ((dirtyFlags & 0x1dL) != 0) {
                androidx.databinding.ObservableBoolean image;
                if (model != null) {
                    // read Model.nonEmpty
                    image = model.nonEmpty;
                } else {
                    image = null;
                }
                // Re-registering on each pass moves the listener to the current model's nonEmpty;
                // a null model passes null and removes it, and a missing flag counts as false.
                updateRegistration(0, image);
                if (image != null) {
                    // read Model.nonEmpty.get()
                    imageNonEmpty = image.get();
                } else {
                    imageNonEmpty = false;
                }
                if ((dirtyFlags & 0x15L) != 0) {
                    // 0x40 and 0x20 exist only in this local copy and record the branch; nothing
                    // below reads them.
                    dirtyFlags |= imageNonEmpty ? 0x40L : 0x20L;
                }
                if ((dirtyFlags & 0x15L) != 0) {
                    // Resolves the colour from the view's resources: color_white when nonEmpty is
                    // true, color_grey_33 otherwise.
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
            // 0x16 covers a counter change, a new model or a full rebind.
            long stateFlags = dirtyFlags & 0x16L;
            if (stateFlags != 0) {
                if (model != null) {
                    // read Model.counter
                    intState = model.counter;
                }
                boolean stateZero = true;
                // Slot 1 follows the current counter; a null model or counter reads as 0, which
                // shows flexLeft.
                updateRegistration(1, intState);
                int stateValue;
                if (intState != null) {
                    // read Model.counter.get()
                    stateValue = intState.get();
                } else {
                    stateValue = 0;
                }
                // Worked cases: a value of 0 gives flexLeft VISIBLE and flexRight GONE, 1 gives
                // the reverse, and 2 or -1 hides both panels.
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
            // capacity is a plain field, not an observable, so it is reread only when the model is
            // set or everything is invalidated (0x14).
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
        // Taken after the branch bits were ORed in; those bits lie outside 0x1d, so this equals
        // the snapshot's 0x1d bits.
        long nonEmptyFlags = dirtyFlags & 0x1dL;
        if ((dirtyFlags & 0x18L) != 0) {
            // iconFour is left out here; it gets the handler below through setOnClick, together
            // with its clickability.
            this.iconOne.setOnClickListener(handler);
            this.iconTwo.setOnClickListener(handler);
            this.iconThree.setOnClickListener(handler);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Every icon's tag becomes the model's capacity, boxed, or 0 with a null model; this
            // replaces the null tag set in the constructor.
            this.iconOne.setTag(Integer.valueOf(modelCapacity));
            this.iconTwo.setTag(Integer.valueOf(modelCapacity));
            this.iconThree.setTag(Integer.valueOf(modelCapacity));
            this.iconFour.setTag(Integer.valueOf(modelCapacity));
        }
        if ((dirtyFlags & 0x15L) != 0) {
            BindingAdapters.bindIconColor(this.iconFour, iconFourColor);
        }
        if (nonEmptyFlags != 0) {
            // Sets handler as iconFour's click listener and then sets the view clickable only
            // while nonEmpty is true, so with a false flag the icon ignores taps.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.iconFour, handler, imageNonEmpty);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // Both panels are written together because a single counter value decides both.
            this.flexLeft.setVisibility(flexLeftVisibility);
            this.flexRight.setVisibility(flexRightVisibility);
        }
    }
    // dirty flag bits: 0x1 Model.nonEmpty changed, 0x2 Model.counter changed, 0x4 Model set,
    // 0x8 click handler set, 0x10 rebind all
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
