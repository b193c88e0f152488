package pro.capture.screenshot.widget.cutableview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame around a stitched image that is only as large as the part of the image that is kept: the
 * image (a CutableImageView) keeps its full size inside, and the frame clips it to the cut.
 */
public class CutableFrameLayout extends FrameLayout {
    private Rect fullRect;
    private Rect cutRect;

    public CutableFrameLayout(Context context) {
        super(context);
    }

    public CutableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CutableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * full is the whole image scaled for display, cut the part of it that is kept, both in the
     * same pixels. Without a cut the whole image shows; with neither the frame measures as usual.
     */
    public void setRects(Rect full, Rect cut) {
        this.fullRect = full == null ? null : new Rect(full);
        this.cutRect = cut == null || cut.isEmpty() ? null : new Rect(cut);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Rect shown = cutRect != null ? cutRect : fullRect;
        if (shown == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = shown.width() + getPaddingLeft() + getPaddingRight();
        int height = shown.height() + getPaddingTop() + getPaddingBottom();
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
