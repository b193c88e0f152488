/*
 * Binds a row of five size cells to a TextStyleViewModel's size and to a TagClickPresenter.
 * Setters and the size observable's callback set bits in dirtyFlags and request a rebind.
 * executeBindings takes and clears the bits under the lock and turns size into five equality tests
 * that check at most one CheckedIconImageView. On a full bind it tags the cells with 2, 4, 6, 8
 * and 10 and sets each check's minimum size. Clicks on every cell and on the root row go to the
 * one presenter.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.TagClickPresenter;

import pro.capture.screenshot.component.matisse.widget.SquareFrameLayout;
import pro.capture.screenshot.widget.CheckedIconImageView;

import viewmodel.TextStyleViewModel;

public class SegmentTextBorderSizerBindingImpl extends SegmentTextBorderSizerBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS = null;
    // views
    public final LinearLayout layoutRoot;
    public final CheckedIconImageView checkOne;
    public final CheckedIconImageView checkTwo;
    public final CheckedIconImageView checkThree;
    public final CheckedIconImageView checkFour;
    public final CheckedIconImageView checkFive;
    /**
     * Reused across rebinds so only one click adapter is ever built; later passes replace the
     * presenter it holds.
     */
    public SegmentTextBorderSizerBindingImpl.SizerClickBinder oldClickBinder;
    // bits: 0x1 size, 0x2 view model, 0x4 listener, 0x8 initial bind
    public long dirtyFlags = -1L;

    public SegmentTextBorderSizerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven views are mapped: the root at index 0, cells at odd indexes 1 to 9, and checks at
        // even indexes 2 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEWS_WITH_IDS));
    }
    public SegmentTextBorderSizerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1 , (SquareFrameLayout) bindings[1]
            , (SquareFrameLayout) bindings[3]
            , (SquareFrameLayout) bindings[5]
            , (SquareFrameLayout) bindings[7]
            , (SquareFrameLayout) bindings[9]
        );
        this.sizeOne.setTag(null);
        this.sizeTwo.setTag(null);
        this.sizeThree.setTag(null);
        this.sizeFour.setTag(null);
        this.sizeFive.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        // checkOne comes from index 10 and checkTwo to checkFive from indexes 2, 4, 6 and 8, which
        // governs which size checks each one below.
        this.checkOne = (CheckedIconImageView) bindings[10];
        this.checkOne.setTag(null);
        this.checkTwo = (CheckedIconImageView) bindings[2];
        this.checkTwo.setTag(null);
        this.checkThree = (CheckedIconImageView) bindings[4];
        this.checkThree.setTag(null);
        this.checkFour = (CheckedIconImageView) bindings[6];
        this.checkFour.setTag(null);
        this.checkFive = (CheckedIconImageView) bindings[8];
        this.checkFive.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is in both masks, 0xb and 0xc, so this bit alone forces a full pass.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable){
        boolean variableSet = true;
            // Id 21 selects the view model and id 9 the listener; other ids return false.
            if (21 == variableId) {
                setViewModel((TextStyleViewModel) variable);
            }
            else if (9 == variableId) {
                setListener((TagClickPresenter) variable);
            }
            else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(TextStyleViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 matches mask 0xb only, so size is reread and re-registered and the checks
            // are redrawn.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setListener(TagClickPresenter Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Bit 0x4 matches mask 0xc only, so only click listeners are replaced.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the size observable; other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSizeObservable((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSizeObservable(ObservableInt SizeObservable, int fieldId) {
        // Only field id 0, the whole-object id, sets the size bit and requests a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing inside the lock keeps any change made during the pass pending for the next
            // one.
            this.dirtyFlags = 0L;
        }
        TextStyleViewModel viewModel = this.viewModel;
        TagClickPresenter listener = this.listener;
        boolean viewModelSizeObservableGet2 = false;
        boolean viewModelSizeObservableGet4 = false;
        boolean viewModelSizeObservableGet6 = false;
        boolean viewModelSizeObservableGet8 = false;
        boolean viewModelSizeObservableGet10 = false;
        SegmentTextBorderSizerBindingImpl.SizerClickBinder listenerOnClickAndroidOne = null;

        if ((dirtyFlags & 0xbL) != 0) {
            ObservableInt viewModelSizeObservable = null;
            if (viewModel != null) {
                viewModelSizeObservable = viewModel.size;
            }
            updateRegistration(0, viewModelSizeObservable);
            // Stays 0 when the model or its size is null, so every test below is false.
            int viewModelSizeObservableGet = 0;
            if (viewModelSizeObservable != null) {
                viewModelSizeObservableGet = viewModelSizeObservable.get();
            }
            // Each flag is true for one exact size. For example, size 6 makes only the "== 6" flag
            // true, and any size other than 2, 4, 6, 8 or 10 leaves all checks unchecked.
            viewModelSizeObservableGet6 = viewModelSizeObservableGet == 6;
            viewModelSizeObservableGet4 = viewModelSizeObservableGet == 4;
            viewModelSizeObservableGet10 = viewModelSizeObservableGet == 10;
            viewModelSizeObservableGet2 = viewModelSizeObservableGet == 2;
            viewModelSizeObservableGet8 = viewModelSizeObservableGet == 8;
        }
        // A null listener leaves the adapter null, which clears click handling on all six views
        // below.
        if ((dirtyFlags & 0xcL) != 0 && listener != null) {
            SegmentTextBorderSizerBindingImpl.SizerClickBinder binder = this.oldClickBinder;
            if (binder == null) {
                binder = new SegmentTextBorderSizerBindingImpl.SizerClickBinder();
                this.oldClickBinder = binder;
            }
            listenerOnClickAndroidOne = binder.bindListener(listener);
        }

        if ((dirtyFlags & 0xcL) != 0) {
            // All five cells and the root row share the one adapter, so the presenter gets the
            // clicked view and can read its tag.
            sizeOne.setOnClickListener(listenerOnClickAndroidOne);
            sizeTwo.setOnClickListener(listenerOnClickAndroidOne);
            sizeThree.setOnClickListener(listenerOnClickAndroidOne);
            sizeFour.setOnClickListener(listenerOnClickAndroidOne);
            sizeFive.setOnClickListener(listenerOnClickAndroidOne);
            layoutRoot.setOnClickListener(listenerOnClickAndroidOne);
        }
        // The tags and check sizes never depend on the model, so they are set only on a full bind.
        if ((dirtyFlags & 0x8L) != 0) {
            // each size cell carries its border size as tag
            this.sizeOne.setTag(2);
            this.sizeTwo.setTag(4);
            this.sizeThree.setTag(6);
            this.sizeFour.setTag(8);
            this.sizeFive.setTag(10);
            // Each check's minimum width and height is three times the size that checks it. For
            // example, checkFour is checked at 6 and gets 18, and checkOne is checked at 10 and
            // gets 30.
            this.checkOne.setMinWidth(30);
            this.checkOne.setMinHeight(30);
            this.checkTwo.setMinWidth(6);
            this.checkTwo.setMinHeight(6);
            this.checkThree.setMinWidth(12);
            this.checkThree.setMinHeight(12);
            this.checkFour.setMinWidth(18);
            this.checkFour.setMinHeight(18);
            this.checkFive.setMinWidth(24);
            this.checkFive.setMinHeight(24);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // checkOne is checked at size 10 and checkTwo to checkFive at 2, 4, 6 and 8, so at
            // most one of the five is checked at a time.
            this.checkOne.setChecked(viewModelSizeObservableGet10);
            this.checkTwo.setChecked(viewModelSizeObservableGet2);
            this.checkThree.setChecked(viewModelSizeObservableGet4);
            this.checkFour.setChecked(viewModelSizeObservableGet6);
            this.checkFive.setChecked(viewModelSizeObservableGet8);
        }
    }

    /**
     * Adapts TagClickPresenter to View.OnClickListener; onClick forwards the clicked view to the
     * presenter bound last.
     */
    public static class SizerClickBinder implements android.view.View.OnClickListener {
        public TagClickPresenter listener;

        public SegmentTextBorderSizerBindingImpl.SizerClickBinder bindListener(TagClickPresenter listener) {
            this.listener = listener;
            // Returning null for a null presenter lets the caller set it directly as "no click
            // listener".
            if (listener == null) {
                return null;
            }
            return this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.listener.onClick(arg0);
        }
    }
}
