/*
 * Abstract binding for the capture preview dialog. It holds an ad container, four icon buttons, a
 * preview image, a card and a layout, plus the capture model and click presenter that a subclass
 * binds to them. The two subclasses shown here map the same slots to the same fields, except that
 * the card and layout slots are swapped. setModel and setPresenter are left abstract so each
 * subclass marks its own dirty bits and requests a rebind. Both inflate methods end in the
 * four-argument form, which casts whatever inflateInternal returns for
 * R.layout.dialog_capture_preview.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.viewbind.ClickHandler;

import app.screenshot.model.CaptureItem;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.R;

public abstract class DialogCapturePreviewBinding extends ViewDataBinding {

    public final com.bravolia.module.ad.view.AdContainerView adContainer;
    public final com.mikepenz.iconics.view.IconicsImageView closeButton;
    public final com.mikepenz.iconics.view.IconicsImageView deleteButton;
    public final com.mikepenz.iconics.view.IconicsImageView editButton;
    public final androidx.appcompat.widget.AppCompatImageView previewImage;
    public final com.google.android.material.card.MaterialCardView previewCard;
    public final RelativeLayout previewLayout;
    public final com.mikepenz.iconics.view.IconicsImageView shareButton;

    /**
     * Read by the subclass binding pass for the image URI and format, and passed to the presenter
     * on each click; it may be null.
     */
    public CaptureItem mModel;
    /**
     * Read when a click happens rather than at bind time, so replacing it changes which handler
     * receives later clicks.
     */
    public ClickHandler mPresenter;

    /**
     * The parameter order differs from the field declaration order, and five parameters share the
     * IconicsImageView type. Subclasses must therefore match this order exactly.
     */
    public DialogCapturePreviewBinding(Object bindingComponent, View root, int localFieldCount
            , com.bravolia.module.ad.view.AdContainerView adContainer
            , com.mikepenz.iconics.view.IconicsImageView closeButton
            , com.mikepenz.iconics.view.IconicsImageView shareButton
            , com.mikepenz.iconics.view.IconicsImageView deleteButton
            , androidx.appcompat.widget.AppCompatImageView previewImage
            , com.mikepenz.iconics.view.IconicsImageView editButton
            , com.google.android.material.card.MaterialCardView previewCard
            , RelativeLayout previewLayout
    ) {
        super(bindingComponent, root, localFieldCount);

        this.adContainer = adContainer;
        this.closeButton = closeButton;
        this.shareButton = shareButton;
        this.deleteButton = deleteButton;
        this.previewImage = previewImage;
        this.editButton = editButton;
        this.previewCard = previewCard;
        this.previewLayout = previewLayout;
    }

    /**
     * Implementations store the value, set a dirty bit and request a rebind.
     */
    public abstract void setModel(CaptureItem model);

    public abstract void setPresenter(ClickHandler presenter);

    /**
     * Uses DataBindingUtil's default component.
     */
    public static DialogCapturePreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogCapturePreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (DialogCapturePreviewBinding) inflateInternal(inflater, R.layout.dialog_capture_preview, root, attachToRoot, bindingComponent);
    }

}
