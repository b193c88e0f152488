/*
 * Binds a row of five mosaic-size cells to EditModel.mosaicSize and to a MosaicSelectorPresenter.
 * Each cell gets one of the sizes 10 to 30 as an Integer tag, each check view a fixed minimum
 * width and height, and a rebind checks the view whose size equals mosaicSize. Setters and the
 * observable callback set bits in mDirtyFlags and request a rebind; executeBindings takes and
 * clears the bits, re-registers the observable when the model changes, and wires one shared click
 * listener to the root and every cell.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.presenter.MosaicSelectorPresenter;
import pro.capture.screenshot.widget.CheckedIconImageView;

public class MosaicSelectorGridBinding extends MosaicSelectorGridBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mRoot;
    private final CheckedIconImageView mCheckOne;
    private final CheckedIconImageView mCheckTwo;
    private final CheckedIconImageView mCheckThree;
    private final CheckedIconImageView mCheckFour;
    private final CheckedIconImageView mCheckFive;
    /**
     * Kept across rebinds and re-pointed at each new presenter.
     */
    private GridPresenterClickListener mClickListener;

    // 0x1: state.mosaicSize changed, 0x2: view model, 0x4: presenter, 0x8: rebind everything
    private long mDirtyFlags = -1L;

    public MosaicSelectorGridBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven views: the root at 0, the cells at the odd slots 1 to 9 and the check views at
        // the even slots 2 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MosaicSelectorGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, 0, for state.mosaicSize.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[7]
            , (FrameLayout) bindings[9]
            );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mCheckOne = (CheckedIconImageView) bindings[10];
        this.mCheckOne.setTag(null);
        this.mCheckTwo = (CheckedIconImageView) bindings[2];
        this.mCheckTwo.setTag(null);
        this.mCheckThree = (CheckedIconImageView) bindings[4];
        this.mCheckThree.setTag(null);
        this.mCheckFour = (CheckedIconImageView) bindings[6];
        this.mCheckFour.setTag(null);
        this.mCheckFive = (CheckedIconImageView) bindings[8];
        this.mCheckFive.setTag(null);
        // The cell tags are cleared here, before the first pass gives them their Integer sizes, so
        // this must stay ahead of invalidateAll.
        this.mCellOne.setTag(null);
        this.mCellTwo.setTag(null);
        this.mCellThree.setTag(null);
        this.mCellFour.setTag(null);
        this.mCellFive.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        MosaicSelectorPresenter presenter = this.mPresenter;
        GridPresenterClickListener presenterClickListener = null;
        int stateMosaicSizeGet = 0;
        EditModel state = this.mState;
        boolean stateMosaicSizeInt10 = false;
        boolean stateMosaicSizeInt15 = false;
        boolean stateMosaicSizeInt20 = false;
        boolean stateMosaicSizeInt25 = false;
        boolean stateMosaicSizeInt30 = false;
        ObservableInt stateMosaicSize = null;

        // 0xb is the mosaicSize bit, the model bit and the full-rebind bit.
        if ((dirtyFlags & 0xbL) != 0) {

            if (state != null) {
                // read state.mosaicSize
                stateMosaicSize = state.mosaicSize;
            }
            // Points slot 0 at the current model's mosaicSize; with no model it is unregistered
            // and the size reads as 0, so no check view is set.
            updateRegistration(0, stateMosaicSize);

            if (stateMosaicSize != null) {
                // read state.mosaicSize.get()
                stateMosaicSizeGet = stateMosaicSize.get();
            }

            // At most one of these is true: e.g. size 20 sets only stateMosaicSizeInt20, and a
            // value outside 10, 15, 20, 25 and 30 leaves all five false.
            stateMosaicSizeInt10 = stateMosaicSizeGet == 10;
            stateMosaicSizeInt15 = stateMosaicSizeGet == 15;
            stateMosaicSizeInt25 = stateMosaicSizeGet == 25;
            stateMosaicSizeInt30 = stateMosaicSizeGet == 30;
            stateMosaicSizeInt20 = stateMosaicSizeGet == 20;
        }
        // 0xc is the presenter bit or a full rebind; a null presenter leaves the listener null and
        // clears the click handlers below.
        if ((dirtyFlags & 0xcL) != 0) {

            if (presenter != null) {
                // read presenter::onClick
                if (mClickListener == null) {
                    mClickListener = new GridPresenterClickListener();
                    mClickListener = mClickListener.withPresenter(presenter);
                } else {
                    mClickListener = mClickListener.withPresenter(presenter);
                }
                presenterClickListener = mClickListener;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The root and all five cells share one listener, which hands the clicked view to the
            // presenter.
            this.mRoot.setOnClickListener(presenterClickListener);
            this.mCellOne.setOnClickListener(presenterClickListener);
            this.mCellTwo.setOnClickListener(presenterClickListener);
            this.mCellThree.setOnClickListener(presenterClickListener);
            this.mCellFour.setOnClickListener(presenterClickListener);
            this.mCellFive.setOnClickListener(presenterClickListener);
        }
        // Applied only on a full rebind: each check view's minimum width and height equal the size
        // it is checked for below, e.g. mCheckOne gets 30 and is checked when the size is 30.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mCheckOne.setMinWidth(30);
            this.mCheckOne.setMinHeight(30);
            this.mCheckTwo.setMinWidth(10);
            this.mCheckTwo.setMinHeight(10);
            this.mCheckThree.setMinWidth(15);
            this.mCheckThree.setMinHeight(15);
            this.mCheckFour.setMinWidth(20);
            this.mCheckFour.setMinHeight(20);
            this.mCheckFive.setMinWidth(25);
            this.mCheckFive.setMinHeight(25);
            // setTag autoboxes each size to an Integer; the tags run 10 to 30 from cell one to
            // cell five.
            this.mCellOne.setTag(10);
            this.mCellTwo.setTag(15);
            this.mCellThree.setTag(20);
            this.mCellFour.setTag(25);
            this.mCellFive.setTag(30);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // With size 20, mCheckFour is checked and the other four are set unchecked, so moving
            // to a new size clears the previous check.
            this.mCheckOne.setChecked(stateMosaicSizeInt30);
            this.mCheckTwo.setChecked(stateMosaicSizeInt10);
            this.mCheckThree.setChecked(stateMosaicSizeInt15);
            this.mCheckFour.setChecked(stateMosaicSizeInt20);
            this.mCheckFive.setChecked(stateMosaicSizeInt25);
        }
    }
    // Listener Stub Implementations

    public static class GridPresenterClickListener implements android.view.View.OnClickListener{
        private MosaicSelectorPresenter mPresenter;

        /**
         * Returns null for a null presenter, so the views get no listener.
         */
        public GridPresenterClickListener withPresenter(MosaicSelectorPresenter presenter) {
            this.mPresenter = presenter;
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            mPresenter.onClick(arg0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both masks 0xb and 0xc, so this one bit redoes every binding.
                mDirtyFlags = 0x8L;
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
    public void setViewModel(EditModel State) {
        this.mState = State;
        synchronized(this) {
            // 0x2 is in mask 0xb, so a new model re-registers and rereads mosaicSize.
            mDirtyFlags |= 0x2L;
        }
        // 4 is the view model variable id
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setPresenter(MosaicSelectorPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x4 is only in mask 0xc, so just the listeners are rebuilt.
            mDirtyFlags |= 0x4L;
        }
        // 2 is the presenter variable id
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 4 and 2 match the ones the two setters pass to notifyPropertyChanged; any other id
        // returns false.
        if (4 == variableId) {
            setViewModel((EditModel) variable);
        }
        else if (2 == variableId) {
            setPresenter((MosaicSelectorPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other localFieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeState((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(ObservableInt State, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

}
