/*
 * Draws the caller's Path unchanged, builds no touch region, and reports the shape as not
 * selectable, draggable or removable.
 */
package pro.capture.screenshot.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;

public class MarkerPathShape extends BaseShape {

    @Override
    public void drawShape(Canvas canvas, float[] coords, float[] params, float[] values, Path path, Paint paint) {
        canvas.drawPath(path, paint);
    }

    /**
     * Left empty, so the region passed in is not modified.
     */
    @Override
    public void fillRegion(Region region, float[] coords, Path path, Paint paint) {

    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public boolean isDraggable() {
        return false;
    }

    @Override
    public boolean isRemovable() {
        return false;
    }
}
