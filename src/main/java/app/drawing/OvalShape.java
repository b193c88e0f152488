package app.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Oval inside the box spanned by two corners; touch area and handles are the box's.
 */
public class OvalShape extends RectShape {
    public final RectF ovalBounds = new RectF();

    @Override
    public void drawShape(Canvas canvas, float[] points, float[] center, float[] anchor, Path path, Paint paint) {
        ovalBounds.set(Math.min(points[0], points[2]), Math.min(points[1], points[3]),
                Math.max(points[0], points[2]), Math.max(points[1], points[3]));
        canvas.drawOval(ovalBounds, paint);
    }
}
