/*
 * Defines the contract that text border shapes follow and the BorderType catalogue, which maps a
 * stored label to UI text and icon resources, a flipped flag, a list of point strings and the
 * shape class to build. A caller finds a type with fromLabel and gets a new shape from
 * createShape. In buildBorder the shape then fills a rect and a path that the caller owns.
 * layoutText sizes the text box and drawBorder paints.
 */
package app.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import kotlin.collections.CollectionsKt;

import java.util.List;

import pro.capture.screenshot.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public interface BorderShape {
    /**
     * In the shown implementations, borderPath is rewound and rebuilt, and borderRectF comes in as
     * the text area and leaves as the area the border covers. The path shapes and the fold shape
     * use directionX and directionY as signs, while the rectangle shapes ignore them and
     * strokeWidth.
     */
    void buildBorder(RectF borderRectF, Path borderPath, float strokeWidth, float paddingX, float paddingY, int directionX, int directionY);

    BorderShape copy();

    void drawBorder(Canvas canvas, Path borderPath, RectF borderRectF, Paint borderPaint, Paint bgPaint);

    /**
     * PathBorder derives this from its last buildBorder for every position except 1, and sends 1
     * to BaseBorder.
     */
    float getVerticalOffset(int position);

    boolean isBorderVisible();

    boolean isMeasured();

    boolean isTextOutside();

    /**
     * textRectF is written, not read; PathBorder sets it to a box at the origin sized from width
     * and height.
     */
    void layoutText(int width, int height, RectF textRectF);

    /**
     * The first three entries share the library's single empty list. Each other entry builds its
     * own mutable list, so changing one entry's points affects that entry everywhere it is used,
     * but no other entry.
     */
    public enum BorderType {
        NONE("none", R.id.text_border_none, R.drawable.ic_border_none, false, CollectionsKt.emptyList(), RectBorder.class),
        RECT("rect", R.id.text_border_rect, R.drawable.ic_border_rect, false, CollectionsKt.emptyList(), RoundRectBorder.class),
        ROUND("round", R.id.text_border_round, R.drawable.ic_border_round, false, CollectionsKt.emptyList(), PillBorder.class),
        Bomb("Bomb", R.id.text_border_bomb, R.drawable.ic_border_bomb, false, CollectionsKt.mutableListOf(new String[]{"-1,1", "-1,-1", "1,-1", "1,1"}), BombBorder.class),
        RECT_BUBBLE("rect_bubble", R.id.text_border_rect_bubble, R.drawable.ic_border_rect_bubble, false, CollectionsKt.mutableListOf(new String[]{"-1,1", "-1,-1", "1,-1", "1,1"}), RectBubbleBorder.class),
        BUBBLE("bubble", R.id.text_border_bubble, R.drawable.ic_border_bubble, false, CollectionsKt.mutableListOf(new String[]{"-1,1", "-1,-1", "1,-1", "1,1"}), BubbleBorder.class),
        Cloud("Cloud", R.id.text_border_cloud, R.drawable.ic_border_cloud, false, CollectionsKt.mutableListOf(new String[]{"-1,1", "-1,-1", "1,-1", "1,1"}), CloudBorder.class),
        /**
         * TAG is the only entry with two point strings, and TAG and FoldDot are the only entries
         * with flipped set to true.
         */
        TAG("Tag", R.id.text_border_tag, R.drawable.ic_border_tag, true, CollectionsKt.mutableListOf(new String[]{"-1,1", "1,1"}), DotTagShape.class),
        FoldDot("FoldDot", R.id.text_border_fold_dot, R.drawable.ic_border_fold_dot, true, CollectionsKt.mutableListOf(new String[]{"-1,1", "-1,-1", "1,-1", "1,1"}), FoldDotBorder.class);
        
        public static final Companion Companion = new Companion(null);
        public final int iconResId;
        public final String label;
        public final Class<? extends BorderShape> shapeClass;
        public final int textResId;
        public final boolean flipped;
        public final List<String> points;

        public static final class Companion {
            public Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            /**
             * Matching uses equals, so it is case sensitive ("cloud" finds nothing, "Cloud" finds
             * Cloud). A null or unknown label returns null. Each call scans a fresh copy of
             * values(); the labels are all distinct, so at most one entry can match.
             */
            public final BorderType fromLabel(String label) {
                if (label == null) {
                    return null;
                }
                for (BorderType borderType : BorderType.values()) {
                    if (Intrinsics.areEqual(borderType.getLabel(), label)) {
                        return borderType;
                    }
                }
                return null;
            }
        }

        BorderType(String label, int textResId, int iconResId, boolean flipped, List<String> points, Class<? extends BorderShape> shapeClass) {
            this.label = label;
            this.textResId = textResId;
            this.iconResId = iconResId;
            this.flipped = flipped;
            this.points = points;
            this.shapeClass = shapeClass;
        }

        /**
         * Static entry point that delegates to the Companion, so Java callers can write
         * BorderType.fromLabel(label).
         */
        public static final BorderType fromLabel(String label) {
            return Companion.fromLabel(label);
        }

        public final String getLabel() {
            return this.label;
        }

        public final int getTextResId() {
            return this.textResId;
        }

        public final int getIconResId() {
            return this.iconResId;
        }

        public final boolean isFlipped() {
            return this.flipped;
        }

        public final List<String> getPoints() {
            return this.points;
        }

        /**
         * Builds a new instance through the class's public no-argument constructor on every call,
         * so two calls never share state such as the rects and matrices the shapes keep. Any
         * failure, including a checked one, is rethrown unchanged rather than wrapped.
         */
        public final BorderShape createShape() {
            try {
                Object instance = this.shapeClass.newInstance();
                Intrinsics.checkNotNullExpressionValue(instance, "clazz.newInstance()");
                return (BorderShape) instance;
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        // Rethrows any throwable without declaring checked exceptions.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased at run time, so the original throwable is
            // thrown as is. The declared RuntimeException return type only lets callers write
            // "throw rethrow(...)".
            throw (T) thrown;
        }
    }
}
