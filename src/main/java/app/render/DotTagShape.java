/*
 * Draws a tag-shaped border from a fixed vector path and adds a filled dot inside it. The tag path
 * and fixed numbers go to PathBorder. buildBorder places the dot after the superclass lays out the
 * border, and draw paints the border and then the dot with the border paint. buildBorder must run
 * before draw, or the dot is drawn at 0,0.
 */
package app.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.graphics.PathParser;
import app.util.ScreenUtil;

public final class DotTagShape extends PathBorder {

    public static final Companion companion = new Companion(null);

    /**
     * Path coordinates span about 0.31 to 26.94 across and 0.57 to 13.42 down, ending in a point
     * at the right near 26.44, 7.
     */
    public static final Path TAG_PATH = PathParser.createPathFromPathData("M22.15,12.2 C21.3245116,12.9213828 20.2840544,13.3502199 19.19,13.42 L1.6,13.42 C1.26,13.42 0.93,13.29 0.69,13.04 C0.449327978,12.8020371 0.312698369,12.4784407 0.31,12.14 L0.31,1.86 C0.31,1.51 0.45,1.19 0.69,0.95 C0.93,0.7 1.26,0.57 1.59,0.57 L19.2,0.57 C20.12,0.57 21.5,1.14 22.16,1.8 L26.44,6.08 C26.94,6.58 26.94,7.4 26.44,7.9 L22.16,12.18 L22.15,12.2 Z");
    /**
     * dotX and dotY are written only by buildBorder and stay 0 until it runs.
     */
    public float dotX;
    public float dotY;
    public final float dotRadius = ScreenUtil.dpToPx(5.0f);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public DotTagShape() {
        super(TAG_PATH, 1.72f, 1.8f, 0.8f, 0.0f, 0.92f, 0.0f, 80, null);
        // The null check comes after the super call because Java requires super to come first.
        Intrinsics.checkNotNullExpressionValue(TAG_PATH, "PATH");
    }

    @Override
    public void buildBorder(RectF borderRectF, Path borderPath, float strokeWidth, float padding, float shadowSize, int shadowX, int shadowY) {
        float f;
        Intrinsics.checkNotNullParameter(borderRectF, "borderRectF");
        Intrinsics.checkNotNullParameter(borderPath, "borderPath");
        super.buildBorder(borderRectF, borderPath, strokeWidth, padding, shadowSize, shadowX, shadowY);
        // The dot sits 10% of the width in from the right or left edge, vertically centred
        if (shadowX > 0) {
            f = (borderRectF.right - (borderRectF.width() * 0.1f)) - this.dotRadius;
            f = f - (strokeWidth / 2.0f);
        } else {
            f = ((borderRectF.left + (borderRectF.width() * 0.1f)) + this.dotRadius) + (strokeWidth / 2.0f);
        }
        this.dotX = f;
        this.dotY = borderRectF.top + (borderRectF.height() * 0.5f);
    }

    @Override
    public void draw(Canvas canvas, Path borderPath, RectF borderRectF, Paint borderPaint, Paint bgPaint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(borderPath, "borderPath");
        Intrinsics.checkNotNullParameter(borderRectF, "borderRectF");
        Intrinsics.checkNotNullParameter(borderPaint, "borderPaint");
        Intrinsics.checkNotNullParameter(bgPaint, "bgPaint");
        super.draw(canvas, borderPath, borderRectF, borderPaint, bgPaint);
        borderPaint.setStyle(Paint.Style.FILL);
        // Adding half the stroke width makes the filled circle as large as a stroked circle of
        // dotRadius would be.
        canvas.drawCircle(this.dotX, this.dotY, this.dotRadius + (borderPaint.getStrokeWidth() / 2.0f), borderPaint);
        // This leaves the paint in STROKE style whatever style it had before.
        borderPaint.setStyle(Paint.Style.STROKE);
    }
}
