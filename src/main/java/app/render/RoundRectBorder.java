/*
 * Outlines the padded text rect with rounded corners of a fixed radius that does not grow with the
 * border's size.
 */
package app.render;

import android.graphics.Path;
import android.graphics.RectF;

import app.util.ScreenUtil;

import kotlin.jvm.internal.Intrinsics;

public final class RoundRectBorder extends BaseBorder {
    /**
     * 4 dp, converted once per instance.
     */
    public final float cornerRadius = ScreenUtil.dpToPx(4.0f);

    public RoundRectBorder() {
        super(false, false, false, true, 7, null);
    }

    @Override // app.render.BorderShape
    public void buildBorder(RectF borderRectF, Path borderPath, float strokeWidth, float paddingX, float paddingY, int directionX, int directionY) {
        Intrinsics.checkNotNullParameter(borderRectF, "borderRectF");
        Intrinsics.checkNotNullParameter(borderPath, "borderPath");
        borderRectF.inset(-paddingX, -paddingY);
        borderPath.rewind();
        borderPath.addRoundRect(borderRectF, this.cornerRadius, this.cornerRadius, Path.Direction.CW);
    }
}
