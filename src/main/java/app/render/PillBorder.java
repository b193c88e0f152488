/*
 * Draws a capsule around the padded text rect, with a corner radius of half its height, so the
 * short ends are fully round.
 */
package app.render;

import android.graphics.Path;
import android.graphics.RectF;

import kotlin.jvm.internal.Intrinsics;

public final class PillBorder extends BaseBorder {
    public PillBorder() {
        super(false, false, false, true, 7, null);
    }

    @Override // app.render.BorderShape
    public void buildBorder(RectF borderRectF, Path borderPath, float strokeWidth, float paddingX, float paddingY, int directionX, int directionY) {
        Intrinsics.checkNotNullParameter(borderRectF, "borderRectF");
        Intrinsics.checkNotNullParameter(borderPath, "borderPath");
        // A negative inset grows the rect outward by the padding on each side, and the caller sees
        // the grown rect.
        borderRectF.inset(-paddingX, -paddingY);
        borderPath.rewind();
        borderPath.addRoundRect(borderRectF, borderRectF.height() / 2, borderRectF.height() / 2, Path.Direction.CW);
    }
}
