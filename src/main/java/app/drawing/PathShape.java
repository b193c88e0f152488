package app.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;

/**
 * Freehand stroke drawn from the item's path; the points are not read. It cannot be selected,
 * moved or deleted, so it has no touch area.
 */
public class PathShape extends ShapeRenderer {
    @Override
    public void drawShape(Canvas canvas, float[] points, float[] center, float[] anchor, Path path, Paint paint) {
        if (path != null) {
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public void buildRegion(Region region, float[] points, Path path, Paint paint) {
        region.setEmpty();
    }

    @Override
    public boolean isMovable() {
        return false;
    }

    @Override
    public boolean isDeletable() {
        return false;
    }

    @Override
    public boolean hasControlPoint() {
        return false;
    }
}
