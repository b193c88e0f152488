/*
 * Stacks a black backdrop, a view pager of image pages and an optional overlay in one frame, in
 * that drawing order. Every touch first passes through a double-tap detector and a pinch detector
 * that scale the current page. onInterceptTouchEvent then decides from the movement whether to
 * take the gesture away from the pager, and onTouchEvent moves either the whole pager (dismiss
 * drag) or the zoomed page. The adapter keeps a position-to-view map that all the gesture code
 * reads to find the current page. setPageOptions must come before open for its start position to
 * apply, and before pages are built for its loader to fill them.
 */
package app.viewer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bravolia.module.kernel.widget.imageviewer.common.pager.MultiTouchViewPager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Full-screen pager of images over a backdrop, with an optional overlay on top. A double tap or a
 * pinch zooms the page (when zooming is allowed) and a zoomed page can be dragged; a
 * vertical drag of an unzoomed page closes the viewer (when swipe to dismiss is allowed). It
 * opens from and closes toward the transition image, when one is set and on screen.
 */
public final class ImageViewer<T> extends FrameLayout {
    /**
     * A double tap zooms to this scale. A pinch may go further, up to MAX_SCALE.
     */
    private static final float ZOOM_SCALE = 2.5f;
    private static final float MAX_SCALE = 4f;
    /**
     * Duration of the double-tap zoom, open, close and spring-back animations.
     */
    private static final long ANIMATION_MS = 200L;

    private final View backdrop;
    private final MultiTouchViewPager pager;
    private final ImagePagerAdapter adapter = new ImagePagerAdapter();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    /**
     * A move must go past this many pixels vertically before it can start a dismiss drag.
     */
    private final int touchSlop;

    private boolean zoomingAllowed = true;
    private boolean swipeToDismissAllowed = true;
    private View overlayView;
    private ImageView transitionView;
    private Function2<? super ImageView, ? super T, Unit> imageLoader;
    private int startPosition;
    private Function1<? super Integer, Unit> onPageChange;
    private Function0<Unit> onDismiss;

    /**
     * The dismiss offset is measured from the down point. lastX and lastY give the step between
     * events used to pan a zoomed page.
     */
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    // 1: dragging to dismiss, 2: dragging a zoomed page
    private int dragMode;
    /**
     * Set by close and cleared by open, so a second close call while one is under way does
     * nothing.
     */
    private boolean closing;

    public ImageViewer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        backdrop = new View(context);
        backdrop.setBackgroundColor(Color.BLACK);
        // Added first, so it stays beneath the pager and the overlay. Only its alpha fades during
        // open, close and drags.
        addView(backdrop, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        pager = new MultiTouchViewPager(context, null);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A page left zoomed is reset when another page is selected.
                for (int i = 0; i < adapter.pages.size(); i++) {
                    // The map holds only instantiated pages, so only those are reset. Their
                    // transform is cleared without animation.
                    if (adapter.pages.keyAt(i) != position) {
                        resetZoom(adapter.pages.valueAt(i));
                    }
                }
                if (onPageChange != null) {
                    onPageChange.invoke(position);
                }
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                ImageView page = currentPage();
                // Returning false leaves the tap unhandled when zooming is off or no page is built
                // for the current position.
                if (!zoomingAllowed || page == null) {
                    return false;
                }
                if (isZoomed(page)) {
                    resetZoom(page);
                } else {
                    // The pivot is set at the tap point so that point stays fixed while the page
                    // grows. The page is not translated.
                    page.setPivotX(e.getX());
                    page.setPivotY(e.getY());
                    page.animate().scaleX(ZOOM_SCALE).scaleY(ZOOM_SCALE).setDuration(ANIMATION_MS).start();
                }
                return true;
            }
        });

        // Pinching scales the current page between 1x and MAX_SCALE.
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                ImageView page = currentPage();
                if (!zoomingAllowed || page == null) {
                    return false;
                }
                // Multiplies the current scale by this step's factor and clamps the result. At 2x
                // with factor 3, the product 6 becomes 4; a result below 1 stays at 1.
                float scale = Math.max(1f, Math.min(MAX_SCALE, page.getScaleX() * detector.getScaleFactor()));
                page.setPivotX(detector.getFocusX());
                page.setPivotY(detector.getFocusY());
                page.setScaleX(scale);
                page.setScaleY(scale);
                return true;
            }
        });
    }

    // Bit 2 of mask: attrs is null; bit 4: defStyleAttr is 0.
    public ImageViewer(Context context, AttributeSet attrs, int defStyleAttr, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void setZoomingAllowed$cckit_kernel_release(boolean allowed) {
        zoomingAllowed = allowed;
    }

    public final void setSwipeToDismissAllowed$cckit_kernel_release(boolean allowed) {
        swipeToDismissAllowed = allowed;
    }

    // left, top, right, bottom
    public final void setContainerPadding$cckit_kernel_release(int[] padding) {
        // Padding shrinks only the pager's page area; the backdrop still fills the whole view.
        pager.setPadding(padding[0], padding[1], padding[2], padding[3]);
    }

    public final void setImagesMargin$cckit_kernel_release(int margin) {
        // Sets the gap between neighbouring pages while swiping.
        pager.setPageMargin(margin);
    }

    public final void setOverlayView$cckit_kernel_release(View view) {
        // The previous overlay is removed first, so only one is attached at a time.
        if (overlayView != null) {
            removeView(overlayView);
        }
        overlayView = view;
        if (view != null) {
            // A view cannot have two parents, so it is detached from its current one before being
            // added.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Added last, so it draws over the pager and gets the first chance at touches.
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public final void setOnPageChange$cckit_kernel_release(Function1<? super Integer, Unit> listener) {
        onPageChange = listener;
    }

    public final void setOnDismiss$cckit_kernel_release(Function0<Unit> listener) {
        onDismiss = listener;
    }

    // Colours the backdrop behind the images.
    @Override
    public void setBackgroundColor(int color) {
        // Overridden so the colour goes to the backdrop, whose alpha is animated. The frame itself
        // gets no background.
        backdrop.setBackgroundColor(color);
    }

    /**
     * The page shown first when opened, how an image is loaded into a page, and the image the
     * viewer opens from and closes toward (may be null).
     */
    public final void setPageOptions(int startPosition, Function2<? super ImageView, ? super T, Unit> imageLoader, ImageView transitionView) {
        this.startPosition = startPosition;
        this.imageLoader = imageLoader;
        // Only stored here. open and close read it when they animate.
        this.transitionView = transitionView;
    }

    /**
     * Points the closing animation at another image, e.g. the thumbnail of the page now shown.
     */
    public final void attachOverlay(ImageView transitionView) {
        this.transitionView = transitionView;
    }

    // Shows the images from the start position.
    public final void open(List<? extends T> images, boolean animate) {
        // Clearing the flag lets a viewer that was closed earlier close again.
        closing = false;
        adapter.setItems(images);
        // The start position is clamped into range. With 3 images and start 7 the pager opens on
        // page 2; with no images it is set to 0.
        pager.setCurrentItem(Math.max(0, Math.min(startPosition, adapter.getCount() - 1)), false);
        if (animate) {
            // Both are hidden at once, so nothing flashes before the posted step runs.
            pager.setAlpha(0f);
            backdrop.setAlpha(0f);
            // Posted so the pager has been laid out and has a width; moveToTransitionView does
            // nothing while the width is 0.
            post(() -> {
                // With a usable transition image, the pager now sits shrunk over it and the
                // animation below grows it back to full size. Without one, only the alpha changes.
                moveToTransitionView();
                pager.animate().alpha(1f).scaleX(1f).scaleY(1f).translationX(0f).translationY(0f)
                        .setDuration(ANIMATION_MS).start();
                backdrop.animate().alpha(1f).setDuration(ANIMATION_MS).start();
            });
        }
    }

    // Replaces the images, keeping the current page where it still exists.
    public final void setImageList(List<? extends T> images) {
        // The old index is clamped to the new list: at page 5, a new list of 3 moves it to page 2.
        // An empty list leaves the index as is.
        int current = pager.getCurrentItem();
        adapter.setItems(images);
        if (adapter.getCount() > 0) {
            pager.setCurrentItem(Math.min(current, adapter.getCount() - 1), false);
        }
    }

    // True while the current page is zoomed in; going back then zooms it out.
    public final boolean canNavigateBack() {
        ImageView page = currentPage();
        return page != null && isZoomed(page);
    }

    public final void navigateBack() {
        // resetZoom ignores null, so this does nothing when no page is built.
        resetZoom(currentPage());
    }

    /**
     * Closes the viewer, then calls the dismiss listener. Animated, the page shrinks toward the
     * transition image (or just fades when there is none on screen).
     */
    public final void close(boolean animate) {
        // The flag stays true until open, so later calls return here.
        if (closing) {
            return;
        }
        closing = true;
        // Without animation, the listener runs at once and the views keep their current transform.
        if (!animate) {
            dispatchDismiss();
            return;
        }
        // The zoom is dropped first, so the whole page shrinks toward the thumbnail rather than a
        // zoomed crop.
        resetZoom(currentPage());
        // A dismiss drag may have left the pager offset. That offset is kept as the animation's
        // starting point.
        float fromY = pager.getTranslationY();
        // Used only to compute the target: the transform it sets is read back and then undone, so
        // the pager animates from where it is now. With no usable transition image nothing
        // changes, the targets equal the current transform and the pager only fades.
        moveToTransitionView();
        float toScale = pager.getScaleX();
        float toX = pager.getTranslationX();
        float toY = pager.getTranslationY();
        pager.setScaleX(1f);
        pager.setScaleY(1f);
        pager.setTranslationX(0f);
        pager.setTranslationY(fromY);
        pager.animate().alpha(0f).scaleX(toScale).scaleY(toScale).translationX(toX).translationY(toY)
                .setDuration(ANIMATION_MS).withEndAction(this::dispatchDismiss).start();
        backdrop.animate().alpha(0f).setDuration(ANIMATION_MS).start();
    }

    // Bit 1 of mask: animate defaults to true.
    public static void close$default(ImageViewer viewer, boolean animate, int mask, Object unused) {
        // When bit 1 is set, animate is forced to true whatever was passed.
        viewer.close((mask & 1) != 0 || animate);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Both detectors see every event, including the ones the pager goes on to consume.
        gestureDetector.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts with no drag mode. The pager still receives the down event.
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                ImageView page = currentPage();
                // Any move while the page is zoomed is taken from the pager, so the page pans
                // instead of swiping to the next one. No slop is applied here.
                if (page != null && isZoomed(page)) {
                    dragMode = 2;
                } else if (swipeToDismissAllowed && event.getPointerCount() == 1 && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    dragMode = 1;
                }
                lastX = event.getX();
                lastY = event.getY();
                // Returning true takes the rest of the gesture: the pager gets a cancel, and later
                // events arrive in onTouchEvent.
                return dragMode != 0;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down event keeps later events coming when no child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == 1) {
                    float dy = event.getY() - downY;
                    // The pager follows the finger's total vertical offset from the down point.
                    pager.setTranslationY(dy);
                    // The backdrop fades linearly and is fully transparent at half the height. On
                    // a 2000 px view a 500 px drag gives alpha 0.5. Math.max keeps the divisor at
                    // least 1 before layout.
                    backdrop.setAlpha(1f - Math.min(1f, Math.abs(dy) / Math.max(1, getHeight() / 2f)));
                } else if (dragMode == 2) {
                    ImageView page = currentPage();
                    if (page != null) {
                        // Pans by the step since the last event, not by the distance from the down
                        // point.
                        page.setTranslationX(page.getTranslationX() + event.getX() - lastX);
                        page.setTranslationY(page.getTranslationY() + event.getY() - lastY);
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A drag past a quarter of the height closes; a shorter one springs back.
                if (dragMode == 1) {
                    // On a 2000 px view, a release more than 500 px from the start closes the
                    // viewer.
                    if (Math.abs(pager.getTranslationY()) > getHeight() / 4f) {
                        close(true);
                    } else {
                        pager.animate().translationY(0f).setDuration(ANIMATION_MS).start();
                        backdrop.animate().alpha(1f).setDuration(ANIMATION_MS).start();
                    }
                }
                // Cleared on every release, so the next gesture starts with no drag.
                dragMode = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void dispatchDismiss() {
        if (onDismiss != null) {
            onDismiss.invoke();
        }
    }

    private ImageView currentPage() {
        // Null when no page is built for the current position, for example before the first layout
        // or with an empty list.
        return adapter.pages.get(pager.getCurrentItem());
    }

    private static boolean isZoomed(ImageView page) {
        // Only scaleX is checked, since pinch and double tap always set both axes together.
        return page.getScaleX() > 1f;
    }

    private static void resetZoom(ImageView page) {
        if (page != null) {
            // Cancels a running zoom animation so it cannot reapply a scale after the reset.
            page.animate().cancel();
            page.setScaleX(1f);
            page.setScaleY(1f);
            page.setTranslationX(0f);
            page.setTranslationY(0f);
        }
    }

    // Places the pager over the transition image, if that is laid out and attached.
    private void moveToTransitionView() {
        ImageView target = transitionView;
        // Skipped when the target is detached or either view has no size yet. This also avoids
        // dividing by a zero pager width.
        if (target == null || !target.isAttachedToWindow() || target.getWidth() == 0 || pager.getWidth() == 0) {
            return;
        }
        int[] targetLocation = new int[2];
        int[] ownLocation = new int[2];
        target.getLocationOnScreen(targetLocation);
        getLocationOnScreen(ownLocation);
        // The scale comes from width alone: a 270 px thumbnail under a 1080 px pager gives 0.25 on
        // both axes.
        float scale = (float) target.getWidth() / pager.getWidth();
        pager.setScaleX(scale);
        pager.setScaleY(scale);
        // Moves the pager's centre onto the target's centre, measured relative to this view's own
        // screen position. With the default centre pivot, the scaled pager then covers the target.
        pager.setTranslationX(targetLocation[0] - ownLocation[0] + target.getWidth() / 2f - pager.getWidth() / 2f);
        pager.setTranslationY(targetLocation[1] - ownLocation[1] + target.getHeight() / 2f - pager.getHeight() / 2f);
    }

    private final class ImagePagerAdapter extends PagerAdapter {
        /**
         * Maps each position to the page view currently instantiated for it.
         */
        final SparseArray<ImageView> pages = new SparseArray<>();
        private final List<T> items = new ArrayList<>();

        void setItems(List<? extends T> newItems) {
            items.clear();
            if (newItems != null) {
                items.addAll(newItems);
            }
            // Because getItemPosition returns POSITION_NONE, this destroys every existing page and
            // builds it again.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        // Pages are rebuilt on every change, so a replaced list never shows a stale image.
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new view is created on every instantiation; pages are never reused.
            ImageView page = new ImageView(container.getContext());
            page.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (imageLoader != null) {
                // Without a loader the page stays empty.
                imageLoader.invoke(page, items.get(position));
            }
            pages.put(position, page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // Removed only if the map still holds this view, since a rebuilt page for the same
            // position may already have replaced it.
            if (pages.get(position) == object) {
                pages.remove(position);
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
