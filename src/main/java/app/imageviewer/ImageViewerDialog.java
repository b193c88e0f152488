/*
 * Wraps an ImageViewer in an AlertDialog and wires the two together from a ViewerBuilder's
 * settings. The constructor copies zoom, swipe, padding, margin, overlay, background and page
 * options into the viewer. It then builds the dialog with the viewer as its view and, when
 * fullscreen is requested, stretches the window edge to edge. Showing the dialog fires the show
 * listener, which opens the builder's images with the animation flag recorded by show. Back-key
 * releases go to the viewer, and the viewer's own dismiss callback closes the dialog, whose
 * dismiss listener then notifies the builder.
 */
package app.imageviewer;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;

import app.resources.DialogStyles;

import java.util.List;

import app.listener.PageListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.builder.ViewerBuilder;
import app.viewer.ImageViewer;

public final class ImageViewerDialog<T> {
    public final ImageViewer<T> viewer;
    public final ViewerBuilder<T> builderData;

    /**
     * Set by show just before dialog.show and read later by onDialogShow, so each opening uses the
     * flag from the latest show call; it defaults to animating.
     */
    public boolean animateOnShow = true;

    public final AlertDialog dialog;

    public ImageViewerDialog(Context context, ViewerBuilder<T> builderData) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(builderData, "builderData");
        this.builderData = builderData;
        viewer = new ImageViewer<>(context, null, 0, 6, null);

        // Runs before the dialog is built, so the viewer already carries the builder's settings
        // and listeners when it becomes the dialog's content view.
        configureViewer();

        AlertDialog dialog = new AlertDialog.Builder(context, getDialogStyle())
                .setView(viewer)
                .setOnKeyListener((di, keyCode, event) -> handleKeyEvent(ImageViewerDialog.this, di, keyCode, event))
                .create();

        Intrinsics.checkNotNullExpressionValue(dialog, "Builder(context, dialogS…) }\n            .create()");
        dialog.setOnShowListener(di -> onDialogShow(ImageViewerDialog.this, di));
        dialog.setOnDismissListener(di -> onDialogDismiss(ImageViewerDialog.this, di));
        this.dialog = dialog;
        // Fullscreen mode removes the decor view's padding, sizes the window to match its parent
        // in both directions and makes the window background transparent, so only the viewer's own
        // background shows.
        if (builderData.isFullscreen()) {
            Window window = dialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.setPadding(0, 0, 0, 0);

                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                // Only on Android P (API 28) and later does it also set a layout mode on the
                // params and ask the decor view for stable, full-screen layout behind the status
                // bar.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WindowHelper.setLayoutMode(params, 1);
                    window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
                window.setAttributes(params);
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
    }

    /**
     * Passes the flag straight to viewer.close; nothing here enables or disables the viewer in any
     * other way.
     */
    public final void setViewerEnabled(boolean enabled) {
        viewer.close(enabled);
    }

    public final int getDialogStyle() {
        return builderData.isFullscreen() ? DialogStyles.FULLSCREEN : DialogStyles.DEFAULT;
    }

    /**
     * Returns true in every case, so the dialog consumes all keys. It acts only on an uncanceled
     * release (action 1, ACTION_UP) of the back key (code 4, KEYCODE_BACK). For example, pressing
     * back first sends a down event, which is swallowed with no effect; the up event that follows
     * does the navigation.
     */
    public final boolean onBackKey(int keyCode, KeyEvent event) {
        if (keyCode != 4 || event.getAction() != 1 || event.isCanceled())
            return true;

        // The viewer first steps back through its own state when it can; otherwise it closes with
        // default arguments, which leads on to the dismiss callback set in configureViewer.
        if (viewer.canNavigateBack()) viewer.navigateBack();
        else ImageViewer.close$default(viewer, false, 1, null);

        return true;
    }

    public final void configureViewer() {
        viewer.setZoomingAllowed$cckit_kernel_release(builderData.isZoomingAllowed());
        viewer.setSwipeToDismissAllowed$cckit_kernel_release(builderData.isSwipeToDismissAllowed());
        viewer.setContainerPadding$cckit_kernel_release(builderData.getContainerPadding());
        viewer.setImagesMargin$cckit_kernel_release(builderData.getImagesMargin());
        viewer.setOverlayView$cckit_kernel_release(builderData.getOverlayView());
        viewer.setBackgroundColor(builderData.getBackgroundColor());
        viewer.setPageOptions(builderData.getStartPosition(), builderData.getImageLoader(), builderData.getTransitionView());
        // Unboxes the page index and looks up the builder's page listener on each change, so a
        // listener added later is still called and a null one is skipped.
        final class PageChangeListener extends Lambda implements Function1 {
            public PageChangeListener() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke(((Number) o).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(int it) {
                PageListener listener = getBuilderData(ImageViewerDialog.this).getPageListener();

                if (listener != null) {
                    listener.onPageSelected(it);
                }
            }
        }
        viewer.setOnPageChange$cckit_kernel_release(new PageChangeListener());

        // Lets the viewer close the dialog when it finishes its own dismissal; dismissing the
        // dialog then fires onDialogDismiss, which informs the builder.
        final class DismissListener extends Lambda implements Function0 {
            public DismissListener() {
                super(0);
            }

            @Override
            public Object invoke() {
                dismissDialog();
                return Unit.INSTANCE;
            }

            public final void dismissDialog() {
                getDialog(ImageViewerDialog.this).dismiss();
            }
        }

        viewer.setOnDismiss$cckit_kernel_release(new DismissListener());
    }

    public final void show(boolean animate) {
        animateOnShow = animate;
        dialog.show();
    }

    public final void setImages(List<? extends T> images) {
        Intrinsics.checkNotNullParameter(images, "images");
        viewer.setImageList(images);
    }

    public final void setOverlayView(ImageView view) {
        viewer.attachOverlay(view);
    }

    /**
     * Static bridge used by the key listener lambda; it forwards to onBackKey, whose true result
     * tells the dialog that the key was handled.
     */
    public static final boolean handleKeyEvent(ImageViewerDialog $this, DialogInterface dialog, int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter($this, "this$0");
        Intrinsics.checkNotNullExpressionValue(event, "event");
        return $this.onBackKey(keyCode, event);
    }

    public static final ViewerBuilder getBuilderData(ImageViewerDialog owner) {
        return owner.builderData;
    }

    public static final AlertDialog getDialog(ImageViewerDialog owner) {
        return owner.dialog;
    }

    /**
     * Starts the viewer only once the dialog is shown, passing builderData's images and the
     * animateOnShow flag recorded by show.
     */
    public static final void onDialogShow(ImageViewerDialog $this, DialogInterface dialog) {
        Intrinsics.checkNotNullParameter($this, "this$0");
        $this.viewer.open($this.builderData.getImages(), $this.animateOnShow);
    }

    /**
     * Runs on each dismissal of the dialog, whether the viewer started it or not, and passes it on
     * to builderData.onDismiss.
     */
    public static final void onDialogDismiss(ImageViewerDialog $this, DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter($this, "this$0");
        $this.builderData.onDismiss();
    }
}
