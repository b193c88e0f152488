package app.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Common part of the text borders. drawBorder fills the border path with the background paint
 * (when the background has a colour) and strokes it with the border paint (when the border is
 * visible). Borders that lay the text out themselves override layoutText.
 */
public abstract class BaseBorder implements BorderShape {
    public final boolean borderVisible;
    public final boolean measured;
    public final boolean textOutside;
    public final boolean fillBackground;

    public BaseBorder(boolean borderVisible, boolean measured, boolean textOutside, boolean fillBackground) {
        this.borderVisible = borderVisible;
        this.measured = measured;
        this.textOutside = textOutside;
        this.fillBackground = fillBackground;
    }

    /**
     * Each set bit of mask makes the matching argument take its default: bit 1 borderVisible
     * (true), bit 2 measured (false), bit 4 textOutside (false), bit 8 fillBackground (true).
     */
    public BaseBorder(boolean borderVisible, boolean measured, boolean textOutside, boolean fillBackground, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 || borderVisible, (mask & 2) == 0 && measured,
                (mask & 4) == 0 && textOutside, (mask & 8) != 0 || fillBackground);
    }

    /**
     * A fresh border of the same kind; each kind has a no-argument constructor.
     */
    @Override
    public BorderShape copy() {
        try {
            return getClass().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void drawBorder(Canvas canvas, Path borderPath, RectF borderRectF, Paint borderPaint, Paint bgPaint) {
        draw(canvas, borderPath, borderRectF, borderPaint, bgPaint);
    }

    public void draw(Canvas canvas, Path borderPath, RectF borderRectF, Paint borderPaint, Paint bgPaint) {
        // Colour 0 is fully transparent, so no background is drawn for it.
        if (fillBackground && bgPaint.getColor() != 0) {
            canvas.drawPath(borderPath, bgPaint);
        }
        if (borderVisible) {
            canvas.drawPath(borderPath, borderPaint);
        }
    }

    /**
     * No extra shift of the text.
     */
    @Override
    public float getVerticalOffset(int position) {
        return 0.0f;
    }

    @Override
    public boolean isBorderVisible() {
        return borderVisible;
    }

    @Override
    public boolean isMeasured() {
        return measured;
    }

    @Override
    public boolean isTextOutside() {
        return textOutside;
    }

    /**
     * The text may use the whole given size.
     */
    @Override
    public void layoutText(int width, int height, RectF textRectF) {
        textRectF.set(0.0f, 0.0f, width, height);
    }
}
