/*
 * Concrete binding for the mosaic size picker. Setters, and an observer on the model's sizeField,
 * set bits in mDirtyFlags and request a rebind. executeBindings clears the mask under the lock and
 * applies only the affected groups: the checked state of the five size icons, the shared click
 * listener on the root and the five frames, and the fixed sizes and tags set once. The size is
 * compared with 10, 15, 20, 25 and 30, so at most one icon is checked. Clicks on every frame go
 * through one reusable SizerClickListener to the current MosaicPresenter.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.capture.listener.MosaicPresenter;

import viewmodel.TextStyleViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.widget.CheckedIconImageView;

public class SegmentMosaicSizerBindingImpl extends SegmentMosaicSizerBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SizerClickListener mClickHandlerOnClickAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 means the observed sizeField value changed, 0x2 a new model, 0x4 a new click handler
     * and 0x8 rebind everything. The initial -1 becomes 8 through the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final CheckedIconImageView iconSize30;
    public final CheckedIconImageView iconSize10;
    public final CheckedIconImageView iconSize15;
    public final CheckedIconImageView iconSize20;
    public final CheckedIconImageView iconSize25;

    public SegmentMosaicSizerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public SegmentMosaicSizerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is watched: slot 0, which holds the model's sizeField. Frames come from
        // the odd indices 1, 3, 5, 7 and 9, and each frame's icon sits at the next even index:
        // size 10 at 2, 15 at 4, 20 at 6, 25 at 8 and 30 at 10.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[7]
            , (FrameLayout) bindings[9]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconSize30 = (CheckedIconImageView) bindings[10];
        this.iconSize30.setTag(null);
        this.iconSize10 = (CheckedIconImageView) bindings[2];
        this.iconSize10.setTag(null);
        this.iconSize15 = (CheckedIconImageView) bindings[4];
        this.iconSize15.setTag(null);
        this.iconSize20 = (CheckedIconImageView) bindings[6];
        this.iconSize20.setTag(null);
        this.iconSize25 = (CheckedIconImageView) bindings[8];
        this.iconSize25.setTag(null);
        this.sizeFrameOne.setTag(null);
        this.sizeFrameTwo.setTag(null);
        this.sizeFrameThree.setTag(null);
        this.sizeFrameFour.setTag(null);
        this.sizeFrameFive.setTag(null);
        setRootTag(root);
        // Makes the first pass run every group, including the one-time sizes and tags guarded by
        // bit 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8;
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
        if (21 == variableId) {
            setSizerModel((TextStyleViewModel) variable);
        }
        else if (9 == variableId) {
            setClickHandler((MosaicPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSizerModel(TextStyleViewModel SizerModel) {
        this.mSizerModel = SizerModel;
        synchronized(this) {
            // A new model must recompute the check marks and move the observer to the new model's
            // sizeField.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setClickHandler(MosaicPresenter ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(ObservableInt ModelRef, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-value change an ObservableInt reports when it is set.
            // Marking bit 0x1 and returning true makes the library schedule a rebind; other ids
            // are ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0; 
        boolean size10 = false;
        boolean size20 = false;
        boolean size30 = false;
        boolean size15 = false;
        boolean size25 = false;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MosaicPresenter clickHandler = mClickHandler;
        ObservableInt modelRef = null;
        SizerClickListener androidViewViewOnClickListenerSizerModelClickHandlerOnClickAndroidViewViewOnClickListenerSizerModelClickHandler = null;
        int sizerModelModelGet = 0;
        TextStyleViewModel sizerModel = mSizerModel;

        // 0xb is 0x1, 0x2 and 0x8 together: every case in which the size value may differ.
        if ((dirtyFlags & 0xbL) != 0) {

                if (sizerModel != null) {
                    // read sizerModel.sizeField
                    modelRef = sizerModel.sizeField;
                }
                // Registers on slot 0 even when modelRef is null, which drops any observer left on
                // a previous model's field.
                updateRegistration(0, modelRef);

                if (modelRef != null) {
                    // read sizerModel.sizeField.get()
                    sizerModelModelGet = modelRef.get();
                }

                // Worked case: a sizeField of 20 makes only size20 true. A value such as 12, or a
                // null model or field (read as 0), checks no icon.
                size10 = (sizerModelModelGet) == (10);
                size20 = (sizerModelModelGet) == (20);
                size30 = (sizerModelModelGet) == (30);
                size15 = (sizerModelModelGet) == (15);
                size25 = (sizerModelModelGet) == (25);
        }

        // 0xc is 0x4 and 0x8 together, so listeners change only on a new handler or a full rebind,
        // never when the size moves.
        if ((dirtyFlags & 0xcL) != 0) {

                    // A null handler leaves the local null and clears the listener on all six
                    // views. Otherwise the single cached stub is pointed at the new handler.
                    if (clickHandler != null) {
                        // read clickHandler::onClick
                        androidViewViewOnClickListenerSizerModelClickHandlerOnClickAndroidViewViewOnClickListenerSizerModelClickHandler = (((mClickHandlerOnClickAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickAndroidViewViewOnClickListener = new SizerClickListener()) : mClickHandlerOnClickAndroidViewViewOnClickListener).setListener(clickHandler));
                    }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.rootLayout.setOnClickListener(androidViewViewOnClickListenerSizerModelClickHandlerOnClickAndroidViewViewOnClickListenerSizerModelClickHandler);
            this.sizeFrameOne.setOnClickListener(androidViewViewOnClickListenerSizerModelClickHandlerOnClickAndroidViewViewOnClickListenerSizerModelClickHandler);
            this.sizeFrameTwo.setOnClickListener(androidViewViewOnClickListenerSizerModelClickHandlerOnClickAndroidViewViewOnClickListenerSizerModelClickHandler);
            this.sizeFrameThree.setOnClickListener(androidViewViewOnClickListenerSizerModelClickHandlerOnClickAndroidViewViewOnClickListenerSizerModelClickHandler);
            this.sizeFrameFour.setOnClickListener(androidViewViewOnClickListenerSizerModelClickHandlerOnClickAndroidViewViewOnClickListenerSizerModelClickHandler);
            this.sizeFrameFive.setOnClickListener(androidViewViewOnClickListenerSizerModelClickHandlerOnClickAndroidViewViewOnClickListenerSizerModelClickHandler);
        }
        // Runs only on a full rebind, because these values depend on no variable. Each icon's
        // minimum size and each frame's Integer tag match its position, from frame one at 10 to
        // frame five at 30. All five frames share one listener, so the tag is what differs between
        // the views it receives.
        if ((dirtyFlags & 0x8L) != 0) {

            this.iconSize30.setMinWidth(30);
            this.iconSize30.setMinHeight(30);
            this.iconSize10.setMinWidth(10);
            this.iconSize10.setMinHeight(10);
            this.iconSize15.setMinWidth(15);
            this.iconSize15.setMinHeight(15);
            this.iconSize20.setMinWidth(20);
            this.iconSize20.setMinHeight(20);
            this.iconSize25.setMinWidth(25);
            this.iconSize25.setMinHeight(25);
            this.sizeFrameOne.setTag(10);
            this.sizeFrameTwo.setTag(15);
            this.sizeFrameThree.setTag(20);
            this.sizeFrameFour.setTag(25);
            this.sizeFrameFive.setTag(30);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.iconSize30.setChecked(size30);
            this.iconSize10.setChecked(size10);
            this.iconSize15.setChecked(size15);
            this.iconSize20.setChecked(size20);
            this.iconSize25.setChecked(size25);
        }
    }
    // Listener Stub Implementations
    public static class SizerClickListener implements View.OnClickListener{
        public MosaicPresenter value;
        /**
         * Returns null for a null presenter, so onClick never runs with no value installed through
         * this path.
         */
        public SizerClickListener setListener(MosaicPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0); 
        }
    }

}
