/*
 * Holds an image viewer's settings. The images and a loader that fills an ImageView for one item
 * are set by the constructor; every other option is a public field with a default, read back
 * through the getters. onDismiss is its one behaviour, passing the close on to dismissListener
 * when one is set.
 */
package app.builder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import app.listener.PageListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * What an image viewer dialog is built from: the images, how each is loaded into its page, where
 * it starts and how it looks. Filled by viewer.ImageViewer.Builder.
 */
public final class ViewerBuilder<T> {
    /**
     * images can be replaced after construction, while imageLoader is final.
     */
    public List<? extends T> images;
    public final Function2<? super ImageView, ? super T, Unit> imageLoader;

    /**
     * Index into images of the first page shown; 0 unless set.
     */
    public int startPosition;
    public int backgroundColor = Color.BLACK;
    public PageListener pageListener;
    public Runnable dismissListener;
    public View overlayView;
    public ImageView transitionView;
    // left, top, right, bottom
    public int[] containerPadding = new int[4];
    public int imagesMargin;
    public boolean fullscreen = true;
    public boolean zoomingAllowed = true;
    public boolean swipeToDismissAllowed = true;
    /**
     * The only display flag that starts off.
     */
    public boolean blurBackground;

    public ViewerBuilder(List<? extends T> images, Function2<? super ImageView, ? super T, Unit> imageLoader) {
        this.images = images;
        this.imageLoader = imageLoader;
    }

    public List<? extends T> getImages() {
        return images;
    }

    public Function2<? super ImageView, ? super T, Unit> getImageLoader() {
        return imageLoader;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public PageListener getPageListener() {
        return pageListener;
    }

    public View getOverlayView() {
        return overlayView;
    }

    public ImageView getTransitionView() {
        return transitionView;
    }

    /**
     * Returns the array itself, so writes through it change this builder's padding.
     */
    public int[] getContainerPadding() {
        return containerPadding;
    }

    public int getImagesMargin() {
        return imagesMargin;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public boolean isZoomingAllowed() {
        return zoomingAllowed;
    }

    public boolean isSwipeToDismissAllowed() {
        return swipeToDismissAllowed;
    }

    public boolean isBlurBackground() {
        return blurBackground;
    }

    // Called once the dialog has gone.
    public void onDismiss() {
        // Without a listener, dismissing does nothing here.
        if (dismissListener != null) {
            dismissListener.run();
        }
    }
}
