/*
 * Draws a padded background box with a bent line leaving it to the left or right, ending in a
 * filled dot. buildBorder must run before drawBorder: it records the box in bgRect and the line's
 * end in foldX and foldY, and drawBorder reads both.
 */
package app.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import app.util.ScreenUtil;

import kotlin.jvm.internal.Intrinsics;

public final class FoldDotBorder extends BaseBorder {
    public float foldX;
    public float foldY;
    /**
     * Sizes are converted from dp once per instance. dotSize is the line's horizontal reach and
     * foldPadding is the gap added beyond it.
     */
    public final float dotSize = ScreenUtil.dpToPx(40.0f);
    public final float dotRadius = this.dotSize / 2;
    public final float foldPadding = ScreenUtil.dpToPx(4.0f);
    public final RectF bgRect = new RectF();

    public FoldDotBorder() {
        super(false, false, true, true, 3, null);
    }

    @Override // app.render.BorderShape
    public void buildBorder(RectF borderRectF, Path borderPath, float strokeWidth, float paddingX, float paddingY, int directionX, int directionY) {
        Intrinsics.checkNotNullParameter(borderRectF, "borderRectF");
        Intrinsics.checkNotNullParameter(borderPath, "borderPath");
        // A negative inset grows the rect outward by the padding. bgRect keeps this padded box
        // before the extra room for the line is added, so the background does not cover the line.
        borderRectF.inset(-paddingX, -paddingY);
        bgRect.set(borderRectF);
        // max(0, directionX) is 0 for -1 and 1 for 1, so the line starts at the left edge or the
        // right edge, at mid-height.
        float startX = borderRectF.left + (Math.max(0, directionX) * borderRectF.width());
        float top = borderRectF.top;
        float height = borderRectF.height();
        float startY = top + (height / 2);
        float endX = (directionX * this.dotSize) + startX;
        float endY = startY - (this.dotRadius * directionY);
        // Grow the border so the fold line and its end dot fit inside it.
        if (directionX < 0) {
            borderRectF.left -= (this.dotSize + this.foldPadding) + (strokeWidth / 2);
        } else {
            borderRectF.right += this.dotSize + this.foldPadding + (strokeWidth / 2);
        }
        if (directionY < 0) {
            borderRectF.bottom += Math.max(0.0f, this.dotRadius - (borderRectF.height() / 2)) + paddingY;
        } else {
            borderRectF.top -= Math.max(0.0f, this.dotRadius - (borderRectF.height() / 2)) + paddingY;
        }
        // The path has a flat run of half dotSize, then a diagonal to the end point.
        borderPath.rewind();
        borderPath.moveTo(startX, startY);
        borderPath.lineTo((this.dotSize / 2) * directionX + startX, startY);
        borderPath.lineTo(endX, endY);
        this.foldX = endX;
        this.foldY = endY;
    }

    @Override // app.render.BaseBorder, app.render.BorderShape
    public void layoutText(int width, int height, RectF textRectF) {
        Intrinsics.checkNotNullParameter(textRectF, "textRectF");
        // dotSize is truncated to int and taken off the height before BaseBorder lays out the
        // text.
        super.layoutText(width, height - ((int) this.dotSize), textRectF);
    }

    @Override // app.render.BaseBorder
    public void drawBorder(Canvas canvas, Path borderPath, RectF borderRectF, Paint borderPaint, Paint bgPaint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(borderPath, "borderPath");
        Intrinsics.checkNotNullParameter(borderRectF, "borderRectF");
        Intrinsics.checkNotNullParameter(borderPaint, "borderPaint");
        Intrinsics.checkNotNullParameter(bgPaint, "bgPaint");
        // A colour value of 0 skips the fill, and so does an empty bgRect.
        if (bgPaint.getColor() != 0 && !this.bgRect.isEmpty()) {
            canvas.drawRect(this.bgRect, bgPaint);
        }
        canvas.drawPath(borderPath, borderPaint);
        // Both coordinates are 0 until the first buildBorder, so no dot is drawn before it. The
        // paint is switched to FILL for the dot and then set to STROKE, whatever style it had
        // before the call.
        if (this.foldX != 0.0f && this.foldY != 0.0f) {
            borderPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(this.foldX, this.foldY, this.foldPadding + (borderPaint.getStrokeWidth() / 2), borderPaint);
            borderPaint.setStyle(Paint.Style.STROKE);
        }
    }
}
