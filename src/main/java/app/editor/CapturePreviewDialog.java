/*
 * Shows a preview card for one capture, with close, delete, edit, preview and share buttons, and
 * loads an ad sized to the card. Factory.create sets captureItem before the dialog is shown.
 * onCreateContentView binds it as the model and the dialog as the click presenter. Every exit
 * action ends in dismissPreview, which also finishes the host activity, and onDestroyView cancels
 * the ad placement that onCreateContentView loaded.
 */
package app.editor;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ads.AdManager;
import ads.AdSize;

import app.ads4.AdLoaderService;
import app.capture4.NavUtil;
import app.screenshot.model.CaptureItem;
import app.util.DialogUtil;
import app.util.MediaStoreUtil;
import app.util.ScreenUtil;
import app.util.ShareUtil;
import app.util.TextUtil;
import app.util.XLogger;
import app.viewbind.ClickHandler;
import app.viewbind.ViewBindingLazy;

import java.util.Collections;

import pro.capture.screenshot.R;
import pro.capture.screenshot.databinding.DialogCapturePreviewBinding;

import service.ServiceLocator;

import ui.host.DialogFragmentBase;

import viewbind.ContentHost;

public final class CapturePreviewDialog extends DialogFragmentBase implements ClickHandler, ContentHost {

    /**
     * Holder for the factory; the marker constructor only forwards to the no-arg one.
     */
    public static final Factory Companion = new Factory(null);
    /**
     * The lifecycle owner is looked up lazily through ViewLifecycleOwnerProvider, on first use
     * rather than at construction, when no view exists yet.
     */
    public final kotlin.Lazy<DialogCapturePreviewBinding> viewBindingDelegate = new ViewBindingLazy<>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DialogCapturePreviewBinding.class), this, kotlin.LazyKt.lazy(new ViewLifecycleOwnerProvider(this)));
    /**
     * Written only by Factory.create.
     */
    public CaptureItem captureItem;

    public static final DialogCapturePreviewBinding getBinding(CapturePreviewDialog dialog) {
        return dialog.getViewBinding();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstaceState) {
        final Dialog dialog = super.onCreateDialog(savedInstaceState);
        // Touches outside do not close the dialog; it closes through the buttons or back, both
        // ending in dismissPreview.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(dialogInterface -> onDialogShow(dialogInterface));
        return dialog;
    }

    @Override
    public float getDimAmount() {
        return 0.6f;
    }

    @Override
    public ViewGroup getHostView() {
        return (ViewGroup) getView();
    }

    public final DialogCapturePreviewBinding getViewBinding() {
        return (DialogCapturePreviewBinding) viewBindingDelegate.getValue();
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Nothing is written to the saved state, so a dialog the system recreates has no item and
        // closes itself without a view.
        if (captureItem == null) {
            dismiss();
            return null;
        }

        getViewBinding().setModel(captureItem);
        getViewBinding().setPresenter(this);

        View previewView = getViewBinding().previewCard;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(previewView, "viewBind.previewCard");
        // When the card already has a valid size the ad loads now; otherwise a one-shot layout
        // listener waits until width and height are known.
        if (previewView.isLaidOut() && !previewView.isLayoutRequested()) {
            // Ad width is the card width in dp minus 14. Height is the card height in dp when
            // orientation is 2 (landscape), else a fixed 250. For example, if pxToDp gives 360 for
            // the width, the ad is 346 wide.
            ServiceLocator.get(AdLoaderService.class).loadAdOfType("capture_dialog_card_v2", AdSize.LARGE2, getBinding(CapturePreviewDialog.this).adContainer, null, new Point((int) ScreenUtil.pxToDp(previewView.getWidth()) - 14, (int) previewView.getContext().getResources().getConfiguration().orientation == 2 ? (int) ScreenUtil.pxToDp(previewView.getHeight()) : 250));
        } else {
            previewView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Removed first, so later relayouts of the card do not load the ad again.
                    view.removeOnLayoutChangeListener(this);
                    ServiceLocator.get(AdLoaderService.class).loadAdOfType("capture_dialog_card_v2", AdSize.LARGE2, getBinding(CapturePreviewDialog.this).adContainer, null, new Point((int) ScreenUtil.pxToDp(view.getWidth()) - 14, (int) view.getContext().getResources().getConfiguration().orientation == 2 ? (int) ScreenUtil.pxToDp(view.getHeight()) : 250));
                }
            });
        }

        return getViewBinding().getRoot();
    }

    /**
     * Closes the dialog and the activity together; the activity is null once the fragment is
     * detached, and then only the dialog closes.
     */
    public final void dismissPreview() {
        dismiss();
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public boolean shouldHandleBack() {
        // Back is always consumed and routed to dismissPreview.
        return true;
    }

    @Override
    public void handleBack() {
        dismissPreview();
    }

    @Override
    public void onClick(View view, Object item) {
        CaptureItem captureObj = null;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // Only CaptureItem payloads are acted on; a null or other payload returns with no effect.
        if (item instanceof CaptureItem) {
            captureObj = (CaptureItem) item;
        }
        CaptureItem capture = captureObj;
        if (capture == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.button_close:
                dismissPreview();
                break;
            case R.id.button_delete:
                // Deletion runs only from the confirm dialog's callback, through onDeleteClicked.
                DialogUtil.showConfirmDialog(requireContext(), TextUtil.getResString(R.string.item_delete_title), TextUtil.getResString(R.string.item_delete), (dialogInterface, i) -> onDeleteClicked(this, capture, dialogInterface, i));
                break;
            case R.id.button_edit:
            // Edit and preview both open the image editor on the capture's URI, then close the
            // preview.
            case R.id.button_preview:
                NavUtil.openImageEdit(requireContext(), capture.getUri());
                dismissPreview();
                break;
            case R.id.button_share:
                // Shares using the item's media type and URI before closing.
                ShareUtil.shareMedia(requireContext(), capture.getType(), capture.getUri());
                dismissPreview();
                break;
            default:
                break;
        }
    }

    /**
     * Only logs; it is wired as the dialog's show listener in onCreateDialog.
     */
    public static final void onDialogShow(DialogInterface dialog) {
        XLogger.info("CapturePreview, onDialogShow");
    }

    @Override
    public void onDestroyView() {
        // Uses the same placement key that loadAdOfType used, and runs before super tears down the
        // view.
        AdManager.getInstance(requireContext()).cancelAd("capture_dialog_card_v2");
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing is put into outState.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outState, "outState");
    }

    public static final class Factory {

        public Factory() {
        }

        public Factory(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns a fresh dialog that already holds the item, so onCreateContentView can bind it.
         */
        public final CapturePreviewDialog create(CaptureItem mediaItem) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaItem, "mediaItem");
            CapturePreviewDialog dialog = new CapturePreviewDialog();
            dialog.captureItem = mediaItem;
            return dialog;
        }
    }

    public static final void onDeleteClicked(CapturePreviewDialog dialog, CaptureItem captureItem, DialogInterface dialogInterface, int which) {
        // Removes just this one URI through the media store helper, using the item's type, then
        // closes the preview and its activity.
        MediaStoreUtil.deleteUris(dialog.requireContext(), Collections.singletonList(captureItem.getUri()), captureItem.getType(), null);
        dialog.dismissPreview();
    }
}
