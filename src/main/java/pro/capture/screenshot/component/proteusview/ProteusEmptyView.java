/*
 * Provides a placeholder ProteusView that takes up layout space but never paints: the constructors
 * hide it, draw is empty, and onMeasure sizes it from its suggested minimum within the parent's
 * constraints.
 */
package pro.capture.screenshot.component.proteusview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.flipkart.android.proteus.ProteusView;

public class ProteusEmptyView extends View implements ProteusView {

    ProteusView.Manager viewManager;

    public ProteusEmptyView(Context context) {
        this(context, null);
    }

    public ProteusEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProteusEmptyView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public ProteusEmptyView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        // Only VISIBLE is switched to INVISIBLE, so a view created GONE stays GONE and takes no
        // space.
        if (getVisibility() == VISIBLE)
            setVisibility(INVISIBLE);
    }

    // Falls back to the desired size when the spec is unspecified.
    private static int measureDimension(int desiredSize, int measureSpec) {
        // Worked cases with desiredSize 40: AT_MOST 100 gives 40, AT_MOST 20 gives 20, EXACTLY 100
        // gives 100, and UNSPECIFIED keeps 40.
        int result = desiredSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(desiredSize, specSize);
        } else if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        }
        return result;
    }

    /**
     * Not calling super skips background, content and foreground drawing entirely; the lint check
     * for the missing super call is suppressed for this.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void draw(Canvas canvas) {
        // do nothing
    }

    @Override
    public View getAsView() {
        return this;
    }

    @Override
    public ProteusView.Manager getViewManager() {
        return viewManager;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The suggested minimums come from the minimum size and the background, so with neither
        // set the view measures 0 unless the spec is EXACTLY.
        int w = measureDimension(getSuggestedMinimumWidth(), widthMeasureSpec);

        int h = measureDimension(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    public void setViewManager(ProteusView.Manager viewManager) {
        this.viewManager = viewManager;
    }

}
