/*
 * A rounded-rectangle bubble with a tail, drawn by PathBorder from one fixed outline that all
 * instances share and copy.
 */
package app.render;

import android.graphics.Path;

import androidx.core.graphics.PathParser;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RectBubbleBorder extends PathBorder {
    public static final Companion Companion = new Companion(null);
    public static final Path RECT_BUBBLE_PATH = PathParser.createPathFromPathData("M0,2 L0,18.717671 C1.3527075e-16,19.8222405 0.8954305,20.717671 2,20.717671 L11.3461538,20.717671 L11.3461538,20.717671 L11.3461538,25 L19.5487897,20.717671 L57,20.717671 C58.1045695,20.717671 59,19.8222405 59,18.717671 L59,2 C59,0.8954305 58.1045695,-2.02906125e-16 57,0 L2,0 C0.8954305,2.02906125e-16 -1.3527075e-16,0.8954305 0,2 Z");

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public RectBubbleBorder() {
        // Mask 40 sets bits 8 and 32, so textScale and centerXFactor become 1.0f. The border uses
        // baseScale 1.2, heightFactor 1.5, textAspect 2.36 and centerYFactor 0.81, which makes the
        // text box 2.36 times wider than tall.
        super(RECT_BUBBLE_PATH, 1.2f, 1.5f, 0.0f, 2.36f, 0.0f, 0.81f, 40, null);
        Intrinsics.checkNotNullExpressionValue(RECT_BUBBLE_PATH, "PATH");
    }
}
