/*
 * Binds the screenshot preview screen to two variables, an AdModel previewState and a
 * ShotPreviewPresenter. The presenter becomes the click handler of the icon, the four text buttons
 * and the panel, and the crop-complete listener of the clip view. The AdModel's adVisible flag
 * enables or disables the text buttons and the panel. Setters and the observer callback only set
 * bits (0x1 adVisible changed, 0x2 new previewState, 0x4 new presenter, 0x8 full refresh) and
 * request a rebind; executeBindings applies only the groups whose bits are set.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.mikepenz.iconics.view.IconicsImageView;

import pro.capture.screenshot.ImageClipView;
import pro.capture.screenshot.R;
import pro.capture.screenshot.component.ad.view.AdContainerView;
import pro.capture.screenshot.mvp.model.AdModel;
import pro.capture.screenshot.mvp.presenter.ShotPreviewPresenter;
import pro.capture.screenshot.widget.IconTextView;

public class ShotPreviewBinding2 extends ShotPreviewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Three view ids fill slots 8–10; slots 0–7 come from binding tags, and slot 0 is the root
        // RelativeLayout.
        sViewsWithIds.put(R.id.bl, 8);
        sViewsWithIds.put(R.id.bo, 9);
        sViewsWithIds.put(R.id.bk, 10);
    }

    /**
     * Created on first use and then reused, so a new presenter only changes the target of the same
     * listener object.
     */
    private PreviewClickListener mPresenterClickListener;
    private long mDirtyFlags = -1L;

    public ShotPreviewBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ShotPreviewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used to observe adVisible.
        super(bindingComponent, root, 1
                , (AdContainerView) bindings[10], (FlexboxLayout) bindings[8], (IconicsImageView) bindings[1]
                , (IconTextView) bindings[6], (FlexboxLayout) bindings[9], (RelativeLayout) bindings[0]
                , (IconTextView) bindings[2], (ImageClipView) bindings[7], (IconTextView) bindings[5]
                , (IconTextView) bindings[3], (LinearLayout) bindings[4]);
        this.mIconView.setTag(null);
        this.mFirstText.setTag(null);
        this.mOverlay.setTag(null);
        this.mSecondText.setTag(null);
        this.mClipView.setTag(null);
        this.mThirdText.setTag(null);
        this.mFourthText.setTag(null);
        this.mPanel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 4 is previewState and id 2 is presenter; any other id returns false.
        if (4 == variableId) {
            setPreviewState((AdModel) variable);
        }
        else if (2 == variableId) {
            setPresenter((ShotPreviewPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPreviewState(AdModel previewState) {
        this.mPreviewState = previewState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setPresenter(ShotPreviewPresenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLocked((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLocked(ObservableBoolean ViewModelLocked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean viewModelLocked = false;
        AdModel previewState = mPreviewState;
        ShotPreviewPresenter presenter = mPresenter;
        PreviewClickListener presenterOnClick = null;

        // 0xb matches 0x1, 0x2 or 0x8. A toggle of adVisible (0x1) reaches only this branch, so
        // just the enabled state is reapplied.
        if ((dirtyFlags & 0xbL) != 0) {
            ObservableBoolean adVisible = null;
            if (previewState != null) {
                adVisible = previewState.adVisible;
            }
            // Keeps slot 0 listening to the adVisible of the current previewState; replacing
            // previewState moves the observer, and a null adVisible removes it.
            updateRegistration(0, adVisible);

            // buttons stay enabled unless adVisible is set
            viewModelLocked = adVisible == null || !adVisible.get();
        }
        // 0xc matches 0x4 or 0x8. With a null presenter, presenterOnClick stays null and the
        // listeners below are cleared.
        if ((dirtyFlags & 0xcL) != 0 && presenter != null) {
            if (mPresenterClickListener == null) {
                mPresenterClickListener = new PreviewClickListener();
            }
            presenterOnClick = mPresenterClickListener.setValue(presenter);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mIconView.setOnClickListener(presenterOnClick);
            this.mFirstText.setOnClickListener(presenterOnClick);
            this.mSecondText.setOnClickListener(presenterOnClick);
            // The presenter itself is the crop listener, so it must implement the clip view's
            // listener type; a null presenter removes it.
            this.mClipView.setOnCropImageCompleteListener(presenter);
            this.mThirdText.setOnClickListener(presenterOnClick);
            this.mFourthText.setOnClickListener(presenterOnClick);
            this.mPanel.setOnClickListener(presenterOnClick);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Example: adVisible true gives viewModelLocked false, so the four texts and the panel
            // are disabled; adVisible false or absent enables them.
            this.mFirstText.setEnabled(viewModelLocked);
            this.mSecondText.setEnabled(viewModelLocked);
            this.mThirdText.setEnabled(viewModelLocked);
            this.mFourthText.setEnabled(viewModelLocked);
            this.mPanel.setEnabled(viewModelLocked);
        }
    }

    /**
     * Forwards clicks from every bound view to one ShotPreviewPresenter's onClick, passing the
     * clicked view so the presenter can tell the views apart.
     */
    public static class PreviewClickListener implements android.view.View.OnClickListener{
        private ShotPreviewPresenter value;
        public PreviewClickListener setValue(ShotPreviewPresenter value) {
            this.value = value;
            // Returns null for a null presenter so the caller installs no listener; as a result,
            // onClick only runs with a non-null value.
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
