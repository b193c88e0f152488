/*
 * Keeps the bound views in step with the status value of the view model and routes taps on them to
 * one presenter. Setting either variable, or a change in the registered status observable, ORs a
 * bit into dirtyFlags and schedules a rebind. executeBindings later takes and clears those bits
 * under the lock, derives visibility, alpha, text and icon from status, and writes only the views
 * whose inputs changed. One reusable SaveClickListener serves every clickable view, so the
 * presenter tells them apart by the View it receives.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.SavePresenter;

import pro.capture.screenshot.R;

import viewmodel.SaveState;

public class ActivitySaveBindingImpl extends ActivitySaveBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of the toolbar, image, share flow and ad container to slots 13 to 16 of the
     * bindings array that mapBindings fills; slots 0 to 12 hold the views this class binds.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.save_image, 14);
        sViewsWithIds.put(R.id.save_share_flow, 15);
        sViewsWithIds.put(R.id.save_ad_container, 16);
    }
    // views
    public final LinearLayout mboundView0;
    public final pro.capture.screenshot.widget.IconTextView iconView;
    // listeners
    public ActivitySaveBindingImpl.SaveClickListener clickListener;

    /**
     * Bits of pending work: 0x1 status value changed, 0x2 view model replaced, 0x4 presenter
     * replaced, 0x8 full refresh from invalidateAll; all ones until the constructor's
     * invalidateAll narrows it to 0x8.
     */
    public long dirtyFlags = -1L;
    public ActivitySaveBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for 17 slots, one per index used below (0 to 16).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ActivitySaveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, slot 0, which executeBindings registers against
        // viewModel.status.
        super(bindingComponent, root, 1
            , (com.bravolia.module.ad.view.AdContainerView) bindings[16]
            , (com.github.lzyzsd.circleprogress.ArcProgress) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[14]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (pro.capture.screenshot.widget.IconTextView) bindings[5]
            , (pro.capture.screenshot.widget.IconTextView) bindings[6]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's tag is reset to null once it has been mapped into its field.
        this.mboundView0.setTag(null);
        this.iconView = (pro.capture.screenshot.widget.IconTextView) bindings[3];
        this.iconView.setTag(null);
        this.progressArc.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.iconContainer.setTag(null);
        this.labelText.setTag(null);
        this.shareIcon.setTag(null);
        this.deleteIcon.setTag(null);
        this.contentLayout.setTag(null);
        this.sizeText.setTag(null);
        this.pathText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings set every view, because 0x8 falls inside both the status
        // mask 0xb and the presenter mask 0xc.
        invalidateAll();
    }

    @Override
    public void  setPresenter (SavePresenter Presenter) {
        this.presenter = Presenter;
        // The bit is set under the lock because executeBindings reads and clears dirtyFlags under
        // the same lock, so a set that races with a rebind lands in either that pass or the next.
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // Announces property id 9 to observers of this binding, then requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void  setViewModel (SaveState ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Marks the status dirty (0x1) only for field id 0, the whole-value change an ObservableInt
     * reports; any other id is ignored and returns false.
     */
    public final boolean onModelChanged(ObservableInt Model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((ObservableInt) object, fieldId);
        }
        return false;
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
    public boolean setVariable(int variableId, Object variable)  {
        // variable ids: 21 = view model, 9 = presenter
        boolean variableSet = true;
        if (21 == variableId) {
            setViewModel((SaveState) variable);
        }
        else if (9 == variableId) {
            setPresenter((SavePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, since 0x8 alone already selects every update
                // in executeBindings.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change that arrives while views are
        // being written sets a fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SaveState viewModel = this.viewModel;
        SavePresenter presenter = this.presenter;
        // 0xb covers status (0x1), view model (0x2) and full refresh (0x8), the three inputs of
        // every status-derived value.
        long stateDirtyFlags = dirtyFlags & 0xbL;
        boolean statusAtLeast110;
        boolean statusIs101;
        float contentLayoutAlpha;
        int iconContainerVisibility;
        String shareIconDrawableTop;
        String shareIconText;
        int iconViewVisibility;
        SaveClickListener presenterClickListenerAndroidViewViewOnClickListener = null;

        if (stateDirtyFlags != 0) {
            // A null view model or null status reads as 0, which gives content at 0.3 alpha, icon
            // container and icon view gone, the save text and icon, and a visible progress arc.
            ObservableInt status = viewModel != null ? viewModel.status : null;
            // Registering status in slot 0 makes its later changes reach onFieldChange with local
            // id 0.
            updateRegistration(0, status);
            int statusValue = status != null ? status.get() : 0;
            // Example: status 111 gives alpha 1, a visible icon container, the saved text with the
            // done icon and a hidden arc; 110 differs only in keeping the save text and icon; 101
            // shows the icon view and hides the arc but keeps alpha 0.3 with the container gone.
            statusAtLeast110 = statusValue >= 110;
            boolean statusIs111 = statusValue == 111;
            statusIs101 = statusValue == 101;
            if (stateDirtyFlags != 0) {
                // These ORs record the chosen branch in the local copy only; the stored flags were
                // already cleared above.
                dirtyFlags |= statusAtLeast110 ? 0x20820L : 0x10410L;
            }
            if ((dirtyFlags & 0xbL) != 0) {
                dirtyFlags |= statusIs111 ? 0x8200L : 0x4100L;
            }
            if ((dirtyFlags & 0xbL) != 0) {
                dirtyFlags |= statusIs101 ? 0x2000L : 0x1000L;
            }
            contentLayoutAlpha = statusAtLeast110 ? 1f : 0.3f;
            iconContainerVisibility = statusAtLeast110 ? View.VISIBLE : View.GONE;
            shareIconDrawableTop = shareIcon.getResources()
                    .getString(statusIs111 ? R.string.gmd_done : R.string.gmd_vertical_align_bottom);
            shareIconText = shareIcon.getResources()
                    .getString(statusIs111 ? R.string.saved : R.string.action_save);
            iconViewVisibility = statusIs101 ? View.VISIBLE : View.GONE;
        } else {
            contentLayoutAlpha = 0f;
            statusIs101 = false;
            statusAtLeast110 = false;
            shareIconText = null;
            shareIconDrawableTop = null;
            iconViewVisibility = 0;
            iconContainerVisibility = 0;
        }
        // 0xc covers presenter (0x4) and full refresh (0x8).
        if ((dirtyFlags & 0xcL) != 0) {
            // read presenter::onClick
            if (presenter == null) {
                // A null presenter leaves the listener null, which removes click handling from all
                // nine views below.
                presenterClickListenerAndroidViewViewOnClickListener = null;
            } else {
                // The same SaveClickListener instance is kept across passes and only rebound to
                // the current presenter.
                if(this.clickListener == null) {
                    presenterClickListenerAndroidViewViewOnClickListener = (this.clickListener = new SaveClickListener());
                }
                else {
                    presenterClickListenerAndroidViewViewOnClickListener = this.clickListener;
                }
                presenterClickListenerAndroidViewViewOnClickListener.bind(presenter);
            }
        }

        long progressDirtyFlags = dirtyFlags & 0xbL;
        int progressArcVisibility;
        if (progressDirtyFlags != 0) {
            // the progress is hidden once saving is done or the state is 101
            boolean progressHidden = statusAtLeast110 || statusIs101;
            if (progressDirtyFlags != 0) {
                dirtyFlags |= progressHidden ? 0x80L : 0x40L;
            }
            // Example: status 50 leaves both flags false, so the arc stays visible; 101, 110 or
            // 111 hide it.
            progressArcVisibility = progressHidden ? View.GONE : View.VISIBLE;
        } else {
            progressArcVisibility = 0;
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.iconView.setVisibility(iconViewVisibility);
            this.progressArc.setVisibility(progressArcVisibility);
            this.iconContainer.setVisibility(iconContainerVisibility);
            TextViewBindingAdapter.setText(this.shareIcon, shareIconText);
            this.shareIcon.setDrawableTop(shareIconDrawableTop);
            // setAlpha is called only on API level 11 or later, where View.setAlpha exists; on
            // older builds the content keeps its alpha.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                    this.contentLayout.setAlpha(contentLayoutAlpha);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // All nine views share the one listener, so a presenter change rewires them together
            // in the same pass.
            this.firstText.setOnClickListener(presenterClickListenerAndroidViewViewOnClickListener);
            this.secondText.setOnClickListener(presenterClickListenerAndroidViewViewOnClickListener);
            this.iconContainer.setOnClickListener(presenterClickListenerAndroidViewViewOnClickListener);
            this.labelText.setOnClickListener(presenterClickListenerAndroidViewViewOnClickListener);
            this.shareIcon.setOnClickListener(presenterClickListenerAndroidViewViewOnClickListener);
            this.deleteIcon.setOnClickListener(presenterClickListenerAndroidViewViewOnClickListener);
            this.sizeText.setOnClickListener(presenterClickListenerAndroidViewViewOnClickListener);
            this.pathText.setOnClickListener(presenterClickListenerAndroidViewViewOnClickListener);
            this.timeText.setOnClickListener(presenterClickListenerAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class SaveClickListener implements android.view.View.OnClickListener{
        /**
         * Target of every forwarded click; replaced by bind on each pass where the presenter or
         * full refresh bit is set.
         */
        public SavePresenter value;
        /**
         * Returns null for a null presenter; executeBindings ignores the result and handles a null
         * presenter itself before calling bind.
         */
        public SaveClickListener bind(SavePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view through so one presenter method serves every bound view.
            this.value.onClick(arg0); 
        }
    }
}
