/*
 * Binds a capture item to the preview dialog. The image view shows the item's URI, a second share
 * icon is shown or hidden by whether the item's format counts as an image, and five views send
 * clicks to a presenter along with the current item. The constructor maps ten slots, creates one
 * click listener per source id from 1 to 5, and ends with invalidateAll. setModel and setPresenter
 * each set a dirty bit and request a rebind, and executeBindings updates only the views whose
 * inputs those bits cover. Clicks read mModel and mPresenter when they happen, so a new presenter
 * works without a binding pass.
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

public class DialogCapturePreviewBindingImpl extends DialogCapturePreviewBinding implements GeneratedClickListener.ClickListenerContract {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 7 to 9 are found by id. Here the title is slot 7, which becomes previewLayout, and
        // the content is slot 8, which becomes previewCard. Slot 0 is the root and slots 1 to 6
        // are the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.capture_preview_title, 7);
        sViewsWithIds.put(R.id.capture_preview_content, 8);
        sViewsWithIds.put(R.id.ad_container, 9);
    }

    // pending change bits, cleared by executeBindings()
    public long dirtyFlags = -1L;

    // views
    public final FrameLayout rootLayout;
    /**
     * Slot 3 is an icon separate from shareButton, which is slot 6. Only its visibility is bound.
     */
    public final IconicsImageView shareButtonIcon;
    // listeners
    public final View.OnClickListener clickListener5;
    public final View.OnClickListener clickListener3;
    public final View.OnClickListener clickListener4;
    public final View.OnClickListener clickListener1;
    public final View.OnClickListener clickListener2;

    public DialogCapturePreviewBindingImpl(
            DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public DialogCapturePreviewBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Slot mapping: close 1, preview image 2, edit 4, delete 5, share 6, card 8, layout 7, ad
        // 9. The argument order follows the superclass constructor, not the slot order.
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
                , (com.google.android.material.card.MaterialCardView) bindings[8]
                , (RelativeLayout) bindings[7]
        );
        // Clears the tags on the views that were read from slots 1 to 6 and the root.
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
        // The listeners must exist before invalidateAll, because the pass it schedules attaches
        // them.
        this.clickListener5 = new GeneratedClickListener(this, 5);
        this.clickListener3 = new GeneratedClickListener(this, 3);
        this.clickListener4 = new GeneratedClickListener(this, 4);
        this.clickListener1 = new GeneratedClickListener(this, 1);
        this.clickListener2 = new GeneratedClickListener(this, 2);
        invalidateAll();
    }

    // getters and setters

    @Override
    public void setModel(CaptureItem Model) {
        // ORs in bit 0x1 so other pending bits survive. It then notifies property id 5 and
        // schedules a rebind.
        this.mModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setPresenter(ClickHandler Presenter) {
        // Sets bit 0x2, but no mask tested in executeBindings contains it. The presenter takes
        // effect only when handleClick reads mPresenter.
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
            // The bits are copied and cleared in one locked step, so a setter that runs during the
            // pass sets fresh bits for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CaptureItem model = mModel;
        boolean isWebCaptureImage = false;
        Uri imageUri = null;
        ImageFormat modelFormat = null;


        // Mask 0x5 is model (0x1) or invalidate-all (0x4). With a null model the URI stays null
        // and isImage receives null.
        if ((dirtyFlags & 0x5L) != 0) {

            if (model != null) {
                modelFormat = model.getType();
                imageUri = model.getUri();
            }
            // The result decides the share icon's visibility in the last block.
            isWebCaptureImage = ImageFormat.isImage(modelFormat);
        }
        // Only invalidateAll sets bit 0x4, so the listeners are attached on the first pass and
        // after each full invalidation, never on a model change alone.
        if ((dirtyFlags & 0x4L) != 0) {

            // Source ids: close 1, preview image 2, edit 3, delete 4, share 5.
            this.closeButton.setOnClickListener(this.clickListener1);
            this.shareButton.setOnClickListener(this.clickListener5);
            this.deleteButton.setOnClickListener(this.clickListener4);
            this.previewImage.setOnClickListener(this.clickListener2);
            this.editButton.setOnClickListener(this.clickListener3);
        }
        // Trace: after construction dirtyFlags is 0x4, which matches 0x5, so the image and icon
        // are bound even with no model. A later setModel leaves 0x1, which also matches.
        // setPresenter alone leaves 0x2, which matches neither mask, so the pass changes no view.
        if ((dirtyFlags & 0x5L) != 0) {

            ImageViewBindingAdapter.setImageUri(this.previewImage, imageUri);
            BindingAdapters.bindVisible(this.shareButtonIcon, isWebCaptureImage);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int l1) {
        // With zero observed fields, every call returns false.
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
            // Assigns rather than ORs. The 0x5 mask already includes 0x4, so a pending 0x1 bit
            // adds nothing, and a dropped 0x2 bit has no effect on the pass.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 5 and 19 are the property ids that setModel and setPresenter notify. Any other id
        // stores nothing and returns false. A value of the wrong type throws ClassCastException at
        // the cast.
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
        // Every case does the same thing: it reads both fields at click time and calls the
        // presenter with the clicked view and the current model, which may be null. When there is
        // no presenter the click is dropped, and an unknown id does nothing.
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
