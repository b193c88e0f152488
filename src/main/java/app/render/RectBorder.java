/*
 * Outlines the text rect, grown outward by the padding, with a plain clockwise rectangle; the
 * directions and stroke width do not change it.
 */
package app.render;

import android.graphics.Path;
import android.graphics.RectF;

import kotlin.jvm.internal.Intrinsics;

public final class RectBorder extends BaseBorder {
    public RectBorder() {
        super(false, false, false, true, 6, null);
    }

    @Override // app.render.BorderShape
    public void buildBorder(RectF borderRectF, Path borderPath, float strokeWidth, float paddingX, float paddingY, int directionX, int directionY) {
        Intrinsics.checkNotNullParameter(borderRectF, "borderRectF");
        Intrinsics.checkNotNullParameter(borderPath, "borderPath");
        borderRectF.inset(-paddingX, -paddingY);
        borderPath.rewind();
        borderPath.addRect(borderRectF, Path.Direction.CW);
    }
}
