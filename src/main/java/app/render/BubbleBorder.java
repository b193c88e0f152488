/*
 * A speech-bubble border drawn by PathBorder from one fixed vector outline, scaled and centred on
 * the text.
 */
package app.render;

import android.graphics.Path;

import androidx.core.graphics.PathParser;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BubbleBorder extends PathBorder {
    public static final Companion Companion = new Companion(null);
    /**
     * Parsed once when the class loads and shared by every instance. PathBorder copies it into the
     * caller's path before transforming, so the shared outline itself is never changed.
     */
    public static final Path BUBBLE_PATH = PathParser.createPathFromPathData("M25,-5.32907052e-15 C38.7847222,-5.32907052e-15 50,6.729 50,15 C50,23.271 38.7847222,30 25,30 C22.0513889,30 19.1125,29.676 16.2680556,29.038 L15.8152778,28.936 L15.3708333,29.055 C11.8694444,29.991 8.27638889,30.638 5.2875,30.886 C6.21944444,29.715 7.23472222,28.399 8.18472222,27.13 L8.7375,26.391 L7.82361111,25.871 C2.77777778,23.001 0,19.14 0,15 C0,6.729 11.2152778,-5.32907052e-15 25,-5.32907052e-15 L25,-5.32907052e-15 Z");

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public BubbleBorder() {
        // Mask 104 sets bits 8, 32 and 64, so textScale, centerXFactor and centerYFactor become
        // 1.0f. The border uses baseScale 1.4, heightFactor 1.35 and textAspect 1.78.
        super(BUBBLE_PATH, 1.4f, 1.35f, 0.0f, 1.78f, 0.0f, 0.0f, 104, null);
        Intrinsics.checkNotNullExpressionValue(BUBBLE_PATH, "PATH");
    }
}
