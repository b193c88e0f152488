package app.screenshot.model;

import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import app.util.ScreenUtil;

import java.util.Iterator;
import java.util.LinkedList;

import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.cutableview.CutableFrameLayout;
import pro.capture.screenshot.widget.cutableview.CutableImageView;

public class StitchController extends StitchCallback {
    /**
     * Observable flag for bound views.
     */
    public androidx.databinding.ObservableBoolean dirty = new androidx.databinding.ObservableBoolean();
    public View view;
    public Uri uri;
    public int imageWidth;
    public int imageHeight;
    public int leftMargin;
    public int rightMargin;
    public int topMargin;
    /**
     * Display size of the image, computed once by ensureRect and kept until reset.
     */
    public Rect cachedRect;

    /**
     * Every rect in the order it was added. findLastRect scans this list from its end.
     */
    public final LinkedList<Rect> allRects = new LinkedList<>();
    public final LinkedList<Rect> topRects = new LinkedList<>();
    public final LinkedList<Rect> bottomRects = new LinkedList<>();


    public StitchController(View view, Uri uri, int width, int height) {
        this.uri = uri;
        this.view = view;
        this.imageWidth = width;
        this.imageHeight = height;
        this.leftMargin = ScreenUtil.getDimensionPx(R.dimen.stitch_image_left_margin);
        this.rightMargin = ScreenUtil.getDimensionPx(R.dimen.stitch_image_right_margin);
        this.topMargin = ScreenUtil.getDimensionPx(R.dimen.stitch_image_top_margin);
    }


    @Override
    public void onAdd(int direction, Rect rect) {
        // A missing rect becomes an empty Rect. It still counts for onRemove, but findLastRect
        // skips it.
        if (rect == null) {
            rect = new Rect();
        }
        // Direction 0 means a top cut; every other value is treated as a bottom cut.
        if (direction == 0) {
            this.topRects.add(rect);
        } else {
            this.bottomRects.add(rect);
        }
        this.allRects.add(rect);
    }


    @Override
    public void reset() {
        // Clearing the cached rect makes the next ensureRect recompute the display size, for
        // example after the view has been resized.
        this.cachedRect = null;
        this.allRects.clear();
        this.topRects.clear();
        this.bottomRects.clear();
    }


    @Override
    public void onRemove(int direction) {
        // With no rects recorded, this does nothing. If the chosen direction's list is empty,
        // pollLast gives null and nothing is removed from allRects.
        if (this.allRects.size() > 0) {
            Rect rectToRemove;
            if (direction == 0) {
                rectToRemove = this.topRects.pollLast();
                // Starts at 0, so with no top rects left the bottom rects are reset to top 0.
                int baseTop = 0;

                Iterator<Rect> topIterator = this.topRects.iterator();
                while (topIterator.hasNext()) {
                    Rect rect = topIterator.next();
                    // Keeps the largest top among the remaining top cuts. For example, remaining
                    // tops of 120 and 300 give 300.
                    if (rect.top > baseTop) {
                        baseTop = rect.top;
                    }
                }

                // Align the bottom cuts with the largest remaining top offset
                Iterator<Rect> bottomIterator = this.bottomRects.iterator();
                while (bottomIterator.hasNext()) {
                    Rect rect = bottomIterator.next();
                    // This changes the shared Rect objects in place, so the same change shows
                    // through allRects.
                    rect.top = baseTop;
                }
            } else {
                rectToRemove = this.bottomRects.pollLast();
            }
            this.allRects.remove(rectToRemove);
        }
    }

    public void render(CutableFrameLayout cutableFrameLayout, CutableImageView cutableImageView, int direction) {
        // Must run before cachedRect is passed on. It can still leave cachedRect null when the
        // width-to-height ratio is not positive.
        ensureRect(direction);
        Rect rect = findLastRect();
        cutableFrameLayout.setRects(this.cachedRect, rect);
        cutableImageView.loadImage(this.uri, this.cachedRect, rect);
    }

    /**
     * Returns true when no rect was cached on entry, even if none could be computed, and false
     * when one was already cached.
     */
    public boolean ensureRect(int direction) {
        if (this.cachedRect == null) {
            int viewWidth = this.view.getWidth();
            int viewHeight = this.view.getHeight();
            // Float division gives the width-to-height ratio. A 1080x2160 image gives 0.5.
            float imageRatio = (float) this.imageWidth / this.imageHeight;
            if (imageRatio > 0.0F) {
                // Direction 1 fits the image to the view width, otherwise to the view height
                int calculatedWidth, calculatedHeight;
                if (direction == 1) {
                    // Width direction: view width 1000 with margins 20 and 20 gives 960, and 960 /
                    // 0.5 rounds to a height of 1920.
                    calculatedWidth = (viewWidth - this.leftMargin) - this.rightMargin;
                    calculatedHeight = Math.round(calculatedWidth / imageRatio);
                } else {
                    // Height direction: view height 1800 with a top margin of 40 gives 1760, and
                    // 1760 * 0.5 rounds to a width of 880.
                    calculatedHeight = viewHeight - this.topMargin;
                    calculatedWidth = Math.round(calculatedHeight * imageRatio);
                }
                // The rect is anchored at the origin; only its size matters.
                this.cachedRect = new Rect(0, 0, calculatedWidth, calculatedHeight);
            }
            return true;
        }
        return false;
    }


    public int getImageHeight() {
        return this.imageHeight;
    }


    public int getImageWidth() {
        return this.imageWidth;
    }

    public Rect findLastRect() {
        // Walks backwards so that the newest non-empty rect wins. It returns null when none
        // exists.
        for (int index = this.allRects.size() - 1; index >= 0; index--) {
            Rect rect = this.allRects.get(index);
            if (!rect.isEmpty()) {
                return rect;
            }
        }
        return null;
    }


    public Uri getUri() {
        return this.uri;
    }


    public Rect getCachedRect() {
        return this.cachedRect;
    }
}
