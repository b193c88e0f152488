/*
 * Tracks crop rects as they are added and removed. Rects reported with tracked index 0 go to a top
 * list and all others to a bottom list, while one combined list keeps every rect in insertion
 * order. Removing a top rect moves each bottom rect's top to the greatest top among the remaining
 * top rects. computeCropRect sizes the crop area once from the view size and the image aspect
 * ratio. applyCrop then passes that area and the newest non-empty rect to the frame layout and the
 * image view. reset clears everything, so the area is computed again on the next call.
 */
package pro.capture.screenshot.model2;

import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import java.util.Iterator;
import java.util.LinkedList;

import pro.capture.screenshot.R;
import pro.capture.screenshot.util.SystemUtils;
import pro.capture.screenshot.widget.cutableview.CutableFrameLayout;
import pro.capture.screenshot.widget.cutableview.CutableImageView;

public class CropState extends CropTracker {
    /**
     * Holds the same Rect objects that also sit in topRects or bottomRects, so removal has to
     * match by identity rather than equality.
     */
    private final LinkedList<Rect> rects = new LinkedList<>();
    private final LinkedList<Rect> topRects = new LinkedList<>();
    private final LinkedList<Rect> bottomRects = new LinkedList<>();

    public CropState(View view, Uri uri, int imageWidth, int imageHeight) {
        this.uri = uri;
        this.view = view;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.leftMargin = SystemUtils.getDimensionPixelSize2(R.dimen.ir);
        this.rightMargin = SystemUtils.getDimensionPixelSize2(R.dimen.is);
        this.bottomMargin = SystemUtils.getDimensionPixelSize2(R.dimen.it);
    }

    private int imageWidth;
    private int imageHeight;
    private int leftMargin;
    private int rightMargin;
    private int bottomMargin;

    private View view;
    private Uri uri;
    private Rect cropRect;

    public androidx.databinding.ObservableBoolean canCrop = new androidx.databinding.ObservableBoolean();

    @Override
    public void onRectAdded(int trackedIndex, Rect rect) {
        // A null rect is stored as an empty Rect, so the lists never hold null and getLastRect
        // skips it.
        if (rect == null)
            rect = new Rect();
        boolean top = trackedIndex == 0;
        if (top)
            topRects.add(rect);
        else
            bottomRects.add(rect);

        rects.add(rect);
    }

    @Override
    public void onRectRemoved(int trackedIndex) {
        if (rects.size() > 0) {
            Rect removed;
            if (trackedIndex == 0) {
                // If topRects is empty this yields null, and nothing is then removed from
                // rects.
                removed = topRects.pollLast();
                // Starting at 0 means that once the last top rect is gone, every bottom rect's top
                // becomes 0.
                int maxBottom = 0;
                for (Rect r : topRects)
                    if (r.top > maxBottom) {
                        maxBottom = r.top;
                    }
                for (Rect r : bottomRects) {
                    r.top = maxBottom;
                }
            } else {
                removed = bottomRects.pollLast();
            }
            // Searches from the newest entry and compares by reference, so an equal but distinct
            // Rect added earlier stays in the list.
            for (Iterator<Rect> it = rects.descendingIterator(); it.hasNext(); ) {
                if (it.next() == removed) {
                    it.remove();
                    break;
                }
            }
        }
    }

    @Override
    public void reset() {
        cropRect = null;
        rects.clear();
        topRects.clear();
        bottomRects.clear();
    }

    public Rect getCropRect() {
        return cropRect;
    }

    public Rect getLastRect() {
        // Scans newest first and returns null when the list is empty or every rect in it is empty.
        for (int i = rects.size() - 1; i >= 0; i--) {
            Rect r = rects.get(i);
            if (!r.isEmpty())
                return r;
        }
        return null;
    }

    public boolean computeCropRect(int trackedIndex) {
        // Runs only while cropRect is unset and returns false once it is set. A ratio that is not
        // above zero, e.g. from a zero image width, still returns true but leaves cropRect null.
        if (cropRect == null) {
            int width = view.getWidth();
            int height = view.getHeight();
            float sourceRatio = imageWidth / (float) imageHeight;

            if (sourceRatio > 0) {
                // Index 1 fits the width between the margins. With a view 1080 wide, margins 40
                // and 40 and a 1000x2000 image (ratio 0.5), the area is 1000x2000. Other indices
                // fit the height above the bottom margin: a view 1800 high with margin 200 gives
                // 800x1600.
                boolean scaleByHeight = trackedIndex == 1;
                int scaledWidth;
                int scaledHeight;
                if (scaleByHeight) {
                    scaledWidth = width - leftMargin - rightMargin;
                    scaledHeight = Math.round(scaledWidth / sourceRatio);
                } else {
                    scaledHeight = height - bottomMargin;
                    scaledWidth = Math.round(scaledHeight * sourceRatio);
                }

                cropRect = new Rect(0, 0, scaledWidth, scaledHeight);
            }
            return true;
        }
        return false;
    }

    public void applyCrop(CutableFrameLayout frameLayout, CutableImageView cutableImageView, int trackedIndex) {
        // After the first successful computation this call changes nothing until reset, so a later
        // change of tracked index does not resize the area. The position passed on may be null.
        computeCropRect(trackedIndex);
        Rect position = getLastRect();
        frameLayout.setRects(cropRect, position);
        cutableImageView.loadImage(uri, cropRect, position);
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public Uri getUri() {
        return uri;
    }

}
