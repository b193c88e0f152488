/*
 * Fits a fixed vector outline around the text. buildBorder copies the outline, centres it on the
 * target rect, scales it from the width ratio and mirrors it by the direction signs. It also
 * stores the outline's raw bounds and the last vertical scale, which getVerticalOffset later
 * reads. Subclasses only supply the outline and six tuning factors.
 */
package app.render;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class PathBorder extends BaseBorder {
    public final float baseScale;
    public final float centerXFactor;
    public final float centerYFactor;
    public float lastScaleY;
    public final Matrix matrix;
    public final RectF pathBounds;
    public final float heightFactor;
    public final float textAspect;
    public final float textScale;
    public final Path svgPath;

    // Each set bit of mask makes the matching float argument fall back to 1.0f.
    public PathBorder(Path path, float baseScale, float heightFactor, float textScale, float textAspect, float centerXFactor, float centerYFactor, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 maps to baseScale, 4 to heightFactor, 8 to textScale, 16 to textAspect, 32 to
        // centerXFactor and 64 to centerYFactor. Bit 1 is not read.
        this(path, (mask & 2) != 0 ? 1.0f : baseScale, (mask & 4) != 0 ? 1.0f : heightFactor, (mask & 8) != 0 ? 1.0f : textScale, (mask & 16) != 0 ? 1.0f : textAspect, (mask & 32) != 0 ? 1.0f : centerXFactor, (mask & 64) != 0 ? 1.0f : centerYFactor);
    }

    public PathBorder(Path path, float baseScale, float heightFactor, float textScale, float textAspect, float centerXFactor, float centerYFactor) {
        super(true, true, true, false, 8, null);
        Intrinsics.checkNotNullParameter(path, "svgPath");
        this.svgPath = path;
        this.baseScale = baseScale;
        this.heightFactor = heightFactor;
        this.textScale = textScale;
        this.textAspect = textAspect;
        this.centerXFactor = centerXFactor;
        this.centerYFactor = centerYFactor;
        this.matrix = new Matrix();
        this.pathBounds = new RectF();
        this.lastScaleY = 1.0f;
    }

    @Override // app.render.BorderShape
    public void buildBorder(RectF borderRectF, Path borderPath, float strokeWidth, float paddingX, float paddingY, int directionX, int directionY) {
        Intrinsics.checkNotNullParameter(borderRectF, "borderRectF");
        Intrinsics.checkNotNullParameter(borderPath, "borderPath");
        borderPath.rewind();
        borderPath.set(this.svgPath);
        // pathBounds holds the untransformed outline bounds until the next call, and
        // getVerticalOffset relies on that.
        borderPath.computeBounds(this.pathBounds, true);
        float pathWidth = this.pathBounds.width();
        float pathHeight = this.pathBounds.height();
        RectF bounds = this.pathBounds;
        // A factor below 1 shifts the point treated as centre. With centre y 20 and factor 0.8, y
        // 16 is moved onto the target centre, so the shape sits 4 units, times the scale, lower.
        float pathCenterX = (bounds.left + (pathWidth / 2)) * this.centerXFactor;
        float pathCenterY = (bounds.top + (pathHeight / 2)) * this.centerYFactor;
        float targetWidth = borderRectF.width();
        float targetHeight = borderRectF.height();
        float targetCenterX = borderRectF.left + (targetWidth / 2);
        float targetCenterY = borderRectF.top + (targetHeight / 2);
        // Both axes scale by the width ratio; the sign flips the shape per direction.
        float scaleX = (targetWidth / pathWidth) * this.baseScale * directionX;
        // Example with an outline 50 wide and 30 tall, a target 100 wide, baseScale 1.4 and
        // heightFactor 1.35: the scales are 2.8 and 2.7, giving 140 by 81. A direction of -1
        // mirrors the shape about the target centre.
        float scaleY = (targetWidth / pathWidth) * this.heightFactor * directionY;
        this.lastScaleY = scaleY;
        this.matrix.reset();
        this.matrix.postTranslate(targetCenterX - pathCenterX, targetCenterY - pathCenterY);
        this.matrix.postScale(scaleX, scaleY, targetCenterX, targetCenterY);
        borderPath.transform(this.matrix);
        // The target rect is replaced by the transformed outline's bounds; paddingX, paddingY and
        // strokeWidth are not applied.
        borderPath.computeBounds(borderRectF, true);
    }

    @Override // app.render.BaseBorder, app.render.BorderShape
    public void layoutText(int width, int height, RectF textRectF) {
        Intrinsics.checkNotNullParameter(textRectF, "textRectF");
        // The box is square in width before textAspect: width 200, height 100 and textScale 0.8
        // give 80, and textAspect 2 then makes the height 40.
        float textWidth = kotlin.math.MathKt.roundToInt(Math.min(width, height) * this.textScale);
        textRectF.set(0.0f, 0.0f, textWidth, kotlin.math.MathKt.roundToInt(textWidth / this.textAspect));
    }

    @Override // app.render.BaseBorder, app.render.BorderShape
    public float getVerticalOffset(int position) {
        // This works out to 2 × centreY × (1 − centerYFactor) × lastScaleY, so it is 0 when the
        // factor is 1. For example, centreY 20, factor 0.8 and scale 2 give 16. The result is 0
        // before any buildBorder, because pathBounds is still empty.
        if (position != 1) {
            float pathHeight = this.pathBounds.height();
            RectF bounds = this.pathBounds;
            float top = bounds.top;
            float centerY = top + (pathHeight / 2);
            return ((centerY * ((1.0f - this.centerYFactor) + 1.0f)) - (centerY * this.centerYFactor)) * this.lastScaleY;
        }
        return super.getVerticalOffset(position);
    }
}
