package viewer;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.List;

import app.builder.ViewerBuilder;
import app.imageviewer.ImageViewerDialog;
import app.listener.PageListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A shown full-screen image viewer: made and shown by {@link Builder#build()}, then kept to
 * update its images or close it.
 */
public final class ImageViewer<T> {
    private final ImageViewerDialog<T> dialog;

    private ImageViewer(Context context, ViewerBuilder<T> builderData) {
        dialog = new ImageViewerDialog<>(context, builderData);
        if (builderData.isBlurBackground()) {
            Window window = dialog.dialog.getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                if (Build.VERSION.SDK_INT >= 31) {
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.setBlurBehindRadius(25);
                    window.setAttributes(params);
                }
            }
        }
    }

    // Points the closing animation at this image, e.g. the thumbnail of the page now shown.
    public void updateTransitionView(ImageView imageView) {
        dialog.setOverlayView(imageView);
    }

    public void updateItems(List<? extends T> items) {
        dialog.setImages(items);
    }

    // Closes the viewer, animated or at once.
    public void dismiss(boolean animate) {
        dialog.setViewerEnabled(animate);
    }

    public static final class Builder<T> {
        private final Context context;
        private final ViewerBuilder<T> data;

        public Builder(Context context, List<? extends T> images, Function2<? super ImageView, ? super T, Unit> imageLoader) {
            this.context = context;
            this.data = new ViewerBuilder<>(images, imageLoader);
        }

        public Builder<T> setStartPosition(int position) {
            data.startPosition = position;
            return this;
        }

        public Builder<T> setOnPageChanged(PageListener listener) {
            data.pageListener = listener;
            return this;
        }

        // The image the viewer opens from and closes toward.
        public Builder<T> setTransitionImageView(ImageView imageView) {
            data.transitionView = imageView;
            return this;
        }

        public Builder<T> setOverlayView(View view) {
            data.overlayView = view;
            return this;
        }

        public Builder<T> setSwipeDismissible(boolean dismissible) {
            data.swipeToDismissAllowed = dismissible;
            return this;
        }

        // Blurs what lies behind the viewer, where the device supports window blur.
        public Builder<T> setBlurBackground(boolean blur) {
            data.blurBackground = blur;
            return this;
        }

        // Makes the viewer and shows it, animated.
        public ImageViewer<T> build() {
            ImageViewer<T> viewer = new ImageViewer<>(context, data);
            viewer.dialog.show(true);
            return viewer;
        }
    }
}
