package app.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * One closed spike: a point at the start widening to a neck, then a head at the end point. Touch
 * area and handles are those of a line.
 */
public class LineArrow extends LineShape {
    public static final double HEAD_ANGLE = Math.toRadians(30.0);

    /**
     * 0,1 the start, 2,3 and 10,11 the neck, 4,5 and 8,9 the wings, 6,7 the tip; drawn in index
     * order and closed back to the start.
     */
    public final float[] spike = new float[12];
    public final Path spikePath = new Path();

    @Override
    public void drawShape(Canvas canvas, float[] points, float[] center, float[] anchor, Path path, Paint paint) {
        float x0 = points[0], y0 = points[1], x1 = points[2], y1 = points[3];
        float headSize = 3f * paint.getStrokeWidth();
        double headAngle = HEAD_ANGLE;
        // Drags shorter than the head shrink its size and angle alike.
        float length = (float) Math.hypot(x1 - x0, y1 - y0);
        if (length < headSize) {
            float percent = length / headSize;
            headSize *= percent;
            headAngle *= percent;
        }
        double angle = Math.atan2(y1 - y0, x1 - x0);
        spike[0] = x0;
        spike[1] = y0;
        spike[6] = x1;
        spike[7] = y1;
        spike[8] = (float) (x1 - headSize * Math.cos(angle + headAngle));
        spike[9] = (float) (y1 - headSize * Math.sin(angle + headAngle));
        spike[4] = (float) (x1 - headSize * Math.cos(angle - headAngle));
        spike[5] = (float) (y1 - headSize * Math.sin(angle - headAngle));
        // The neck is half as wide as the head base.
        float midX = (spike[4] + spike[8]) / 2f;
        float midY = (spike[5] + spike[9]) / 2f;
        spike[2] = (spike[4] + midX) / 2f;
        spike[3] = (spike[5] + midY) / 2f;
        spike[10] = (spike[8] + midX) / 2f;
        spike[11] = (spike[9] + midY) / 2f;

        spikePath.rewind();
        spikePath.moveTo(spike[0], spike[1]);
        for (int i = 2; i < spike.length; i += 2) {
            spikePath.lineTo(spike[i], spike[i + 1]);
        }
        spikePath.close();
        canvas.drawPath(spikePath, paint);
    }
}
