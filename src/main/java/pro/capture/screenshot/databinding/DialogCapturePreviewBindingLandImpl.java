/*
 * Binds a capture item to the alternate preview dialog arrangement. It works the same way as
 * DialogCapturePreviewBindingImpl except that the card and layout slots are swapped. The
 * constructor maps ten slots, creates click listeners for source ids 1 to 5, and calls
 * invalidateAll so the first pass attaches them and binds the image. setModel sets bit 0x1 to
 * rebind the image URI and the share icon's visibility, while the presenter is read only when a
 * click arrives. The dirty word is shared by the setters, the binding pass and hasPendingBindings,
 * and each of them locks on this.
 */
package pro.capture.screenshot.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.viewbind.ClickHandler;

import app.screenshot.model.CaptureItem;

import com.mikepenz.iconics.view.IconicsImageView;

import callback.GeneratedClickListener;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import binding.BindingAdapters;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import image.ImageFormat;

import pro.capture.screenshot.R;

public class DialogCapturePreviewBindingLandImpl extends DialogCapturePreviewBinding implements GeneratedClickListener.ClickListenerContract {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Here the content is slot 7, which becomes previewCard, and the title is slot 8, which
        // becomes previewLayout. This is the reverse of DialogCapturePreviewBindingImpl.
        sViewsWithIds.put(R.id.capture_preview_content, 7);
        sViewsWithIds.put(R.id.capture_preview_title, 8);
        sViewsWithIds.put(R.id.ad_container, 9);
    }

    // pending change bits, cleared by executeBindings()
    public long dirtyFlags = -1L;

    // views
    public final FrameLayout rootLayout;
    /**
     * Slot 3 holds an icon separate from shareButton in slot 6, and only its visibility is bound.
     */
    public final IconicsImageView shareButtonIcon;
    // listeners
    public final View.OnClickListener clickListener5;
    public final View.OnClickListener clickListener3;
    public final View.OnClickListener clickListener4;
    public final View.OnClickListener clickListener2;
    public final View.OnClickListener clickListener1;

    public DialogCapturePreviewBindingLandImpl(
            DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public DialogCapturePreviewBindingLandImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Slots: close 1, preview image 2, edit 4, delete 5, share 6, card 7, layout 8, ad 9. The
        // arguments follow the superclass parameter order.
        super(
                bindingComponent,
                root,
                0,
                (com.bravolia.module.ad.view.AdContainerView) bindings[9],
                (com.mikepenz.iconics.view.IconicsImageView) bindings[1]
                , (com.mikepenz.iconics.view.IconicsImageView) bindings[6]
                , (com.mikepenz.iconics.view.IconicsImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (com.mikepenz.iconics.view.IconicsImageView) bindings[4]
                , (com.google.android.material.card.MaterialCardView) bindings[7]
                , (RelativeLayout) bindings[8]
        );
        // Clears the tags on slots 1 to 6 and the root after their fields are assigned.
        this.closeButton.setTag(null);
        this.shareButton.setTag(null);
        this.deleteButton.setTag(null);
        this.previewImage.setTag(null);
        this.editButton.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shareButtonIcon = (IconicsImageView) bindings[3];
        this.shareButtonIcon.setTag(null);
        setRootTag(root);
        // The listeners are built before invalidateAll because the pass it schedules attaches
        // them.
        this.clickListener5 = new GeneratedClickListener(this, 5);
        this.clickListener3 = new GeneratedClickListener(this, 3);
        this.clickListener4 = new GeneratedClickListener(this, 4);
        this.clickListener2 = new GeneratedClickListener(this, 2);
        this.clickListener1 = new GeneratedClickListener(this, 1);
        invalidateAll();
    }

    // getters and setters

    @Override
    public void setModel(CaptureItem Model) {
        // Bit 0x1 is ORed in, property id 5 is notified, and a rebind is scheduled.
        this.mModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setPresenter(ClickHandler Presenter) {
        // Bit 0x2 is set, yet executeBindings checks no mask that includes it. A new presenter is
        // picked up when handleClick reads mPresenter.
        this.mPresenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The snapshot and the reset happen in the same locked step, so bits set during the
            // pass start another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CaptureItem model = mModel;
        boolean isWebCaptureImage = false;
        Uri imageUri = null;
        ImageFormat modelFormat = null;


        // 0x5 covers a model change or full invalidation. A null model leaves the URI null and
        // passes a null format to isImage.
        if ((dirtyFlags & 0x5L) != 0) {

            if (model != null) {
                modelFormat = model.getType();
                imageUri = model.getUri();
            }
            // The boolean decides whether shareButtonIcon is visible in the final block.
            isWebCaptureImage = ImageFormat.isImage(modelFormat);
        }
        // Bit 0x4 comes only from invalidateAll. Listeners are therefore attached after
        // construction and each full invalidation, not on model changes.
        if ((dirtyFlags & 0x4L) != 0) {

            // Source ids: close 1, preview image 2, edit 3, delete 4, share 5.
            this.closeButton.setOnClickListener(this.clickListener1);
            this.shareButton.setOnClickListener(this.clickListener5);
            this.deleteButton.setOnClickListener(this.clickListener4);
            this.previewImage.setOnClickListener(this.clickListener2);
            this.editButton.setOnClickListener(this.clickListener3);
        }
        // Example: setModel(item) leaves 0x1, and 0x1 & 0x5 is 0x1, so the URI and visibility are
        // rebound. setPresenter alone leaves 0x2, and 0x2 & 0x5 is 0, so no view changes.
        if ((dirtyFlags & 0x5L) != 0) {

            ImageViewBindingAdapter.setImageUri(this.previewImage, imageUri);
            BindingAdapters.bindVisible(this.shareButtonIcon, isWebCaptureImage);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int l1) {
        // There are no observed fields, so this returns false for any call.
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
    public void invalidateAll() {
        synchronized(this) {
            // The assignment replaces any pending 0x1 or 0x2. The full pass tests 0x5, which
            // includes 0x4, so nothing is missed.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only ids 5 and 19 are applied; any other id returns false. A mistyped value throws
        // ClassCastException at the cast.
        boolean applied = true;
        if (5 == variableId) {
            setModel((CaptureItem) variable);
        }
        else if (19 == variableId) {
            setPresenter((ClickHandler) variable);
        }
        else {
            applied = false;
        }
        return applied;
    }


    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // All five cases read mModel and mPresenter at the moment of the click and pass the view
        // and model, which may be null, to the presenter. When there is no presenter, or the id is
        // unknown, nothing happens.
        switch(sourceId) {
            case 1: {
                // model
                CaptureItem model = mModel;
                // presenter
                ClickHandler presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onClick(callbackArg_0, model);
                }
                break;
            }
            case 2: {
                // model
                CaptureItem model = mModel;
                // presenter
                ClickHandler presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onClick(callbackArg_0, model);
                }
                break;
            }
            case 3: {
                // model
                CaptureItem model = mModel;
                // presenter
                ClickHandler presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onClick(callbackArg_0, model);
                }
                break;
            }
            case 4: {
                // model
                CaptureItem model = mModel;
                // presenter
                ClickHandler presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onClick(callbackArg_0, model);
                }
                break;
            }
            case 5: {
                // model
                CaptureItem model = mModel;
                // presenter
                ClickHandler presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onClick(callbackArg_0, model);
                }
                break;
            }
        }
    }


}
