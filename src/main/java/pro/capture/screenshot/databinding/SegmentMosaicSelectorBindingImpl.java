/*
 * Concrete binding for the mosaic selector segment. Setters and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears that mask under the lock
 * and applies only the parts whose bits were set. One reusable SelectorClickListener forwards
 * clicks from the root layout and all three images to the current MosaicPresenter. The third image
 * is shown only on Lollipop and newer.
 */
package pro.capture.screenshot.databinding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.util.SdkVersion;

import app.capture.listener.MosaicPresenter;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SegmentMosaicSelectorBindingImpl extends SegmentMosaicSelectorBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SelectorClickListener mClickHandlerOnClickAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 means the click handler changed and 0x2 means rebind everything. The initial -1 sets
     * all bits until the constructor's invalidateAll narrows the mask to 2.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public SegmentMosaicSelectorBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public SegmentMosaicSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are declared, so nothing here is watched for changes. Index
        // 2 becomes primaryImage, 1 becomes secondaryImage and 3 becomes tertiaryImage, so this
        // order decides which view each field names.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.primaryImage.setTag(null);
        this.secondaryImage.setTag(null);
        this.tertiaryImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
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
        // Variable id 9 is the only one accepted; any other id returns false so the caller knows
        // it was not handled.
        if (9 == variableId) {
            setClickHandler((MosaicPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(MosaicPresenter ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and zeroed inside the lock, so a setter that runs during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MosaicPresenter clickHandler = mClickHandler;
        SelectorClickListener androidViewViewOnClickListenerClickHandlerOnClickAndroidViewViewOnClickListenerClickHandler = null;
        boolean booleanUtilIsLollipopOrNewer = false;

        if ((dirtyFlags & 0x2L) != 0) {
            // record which SDK branch applies
            dirtyFlags |= SdkVersion.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP) ? 0x8L : 0x4L;
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null handler the local stays null, and every view below has its click
                // listener cleared. Otherwise the one cached stub is reused and pointed at the new
                // handler.
                if (clickHandler != null) {
                    // read clickHandler::onClick
                    androidViewViewOnClickListenerClickHandlerOnClickAndroidViewViewOnClickListenerClickHandler = (((mClickHandlerOnClickAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickAndroidViewViewOnClickListener = new SelectorClickListener()) : mClickHandlerOnClickAndroidViewViewOnClickListener).setListener(clickHandler));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.rootLayout.setOnClickListener(androidViewViewOnClickListenerClickHandlerOnClickAndroidViewViewOnClickListenerClickHandler);
            this.primaryImage.setOnClickListener(androidViewViewOnClickListenerClickHandlerOnClickAndroidViewViewOnClickListenerClickHandler);
            this.secondaryImage.setOnClickListener(androidViewViewOnClickListenerClickHandlerOnClickAndroidViewViewOnClickListenerClickHandler);
            this.tertiaryImage.setOnClickListener(androidViewViewOnClickListenerClickHandlerOnClickAndroidViewViewOnClickListenerClickHandler);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            booleanUtilIsLollipopOrNewer = SdkVersion.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP);
            // On API 21 and later the third image is VISIBLE; below that it is GONE and takes no
            // space.
            this.tertiaryImage.setVisibility((booleanUtilIsLollipopOrNewer) ? (View.VISIBLE) : (View.GONE));
        }
    }

    // Listener Stub Implementations
    public static class SelectorClickListener implements View.OnClickListener{
        public MosaicPresenter value;
        /**
         * Returns null for a null presenter, so no listener is installed and onClick is never
         * reached with an empty value.
         */
        public SelectorClickListener setListener(MosaicPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0); 
        }
    }

}
