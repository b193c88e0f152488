/*
 * Draws an arrow by calling the superclass's drawDot twice, adding a half-width shaft, and drawing
 * a filled handle with a white ring at the first coordinate pair. handlePaint takes its color from
 * the paint passed to drawDot, so handles show the last color drawn there. Hit testing covers only
 * a square around that first point.
 */
package pro.capture.screenshot.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import pro.capture.screenshot.util.ScreenUtil;

public class ArrowShape2 extends RectShape {
    private final Paint strokePaint = new Paint();
    private final Paint handlePaint = new Paint();

    private final Matrix savedShaderMatrix = new Matrix();
    private final Matrix shaderMatrix = new Matrix();

    /**
     * Half-width copy of the caller's paint, reused on every drawDot call for the shaft and the
     * second head pass.
     */
    private final Paint scratchPaint = new Paint();

    public ArrowShape2() {
        scratchPaint.setStyle(Paint.Style.STROKE);
        scratchPaint.setAntiAlias(true);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(ScreenUtil.dpToPx(2f));

        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setAntiAlias(true);
        handlePaint.setStrokeWidth(ScreenUtil.dpToPx(5f));
    }

    @Override
    public void drawHandles(Canvas canvas, Paint paint, float[] coordinates) {
        super.drawHandles(canvas, paint, coordinates);
        // The handle stroke width doubles as the fill radius. The 2dp ring is centred 1dp beyond
        // the 5dp fill, so it covers 5dp to 7dp.
        canvas.drawCircle(coordinates[0], coordinates[1], handlePaint.getStrokeWidth(), handlePaint);
        canvas.drawCircle(coordinates[0], coordinates[1], handlePaint.getStrokeWidth() + strokePaint.getStrokeWidth() / 2f, strokePaint);
    }

    @Override
    protected void drawDot(Canvas canvas, float[] end, float[] start, float threshold, Paint paint) {
        int oldColor = paint.getColor();
        float oldStrokeWidth = paint.getStrokeWidth();

        scratchPaint.setColor(oldColor);
        scratchPaint.setStrokeWidth(oldStrokeWidth / 2f);

        handlePaint.setColor(oldColor);

        // The setColor call at the end also restores the original alpha.
        paint.setAlpha(255);

        Shader shader = paint.getShader();
        if (shader != null) {
            //Scale the shader around the start point and move it to the end point
            shader.getLocalMatrix(savedShaderMatrix);
            shaderMatrix.set(savedShaderMatrix);
            // For example, with start (100,100) and end (140,130) the pattern is scaled 1.5 times
            // about (100,100) and then shifted by (40,30). The saved matrix is put back after
            // drawing.
            shaderMatrix.postScale(1.5f, 1.5f, start[0], start[1]);
            shaderMatrix.postTranslate(end[0] - start[0], end[1] - start[1]);
            shader.setLocalMatrix(shaderMatrix);
        }

        //Draw arrow shaft only, if needed
        if (Math.abs(start[0] - end[0]) > threshold || Math.abs(start[1] - end[1]) > threshold) {
            // Reached only when the points differ by more than threshold on some axis. Style
            // returns to STROKE afterwards for the scratch head pass.
            scratchPaint.setStyle(Paint.Style.FILL);

            canvas.drawLine(end[0], end[1], start[0], start[1], scratchPaint);
            canvas.drawCircle(start[0], start[1], oldStrokeWidth / 2f, scratchPaint);

            scratchPaint.setStyle(Paint.Style.STROKE);
        }

        //Draw arrow head
        super.drawDot(canvas, end, start, threshold, paint);
        super.drawDot(canvas, end, start, threshold, scratchPaint);

        if (shader != null) {
            //Restore shader matrix
            shader.setLocalMatrix(savedShaderMatrix);
        }

        paint.setColor(oldColor);
    }

    @Override
    public boolean containsPoint(float x, float y, float[] coordinates) {
        // Half-size is handle radius plus ring width plus touchSlop. With 15, 6 and 8 pixels the
        // square is 58 pixels wide.
        float strokeWidth = handlePaint.getStrokeWidth() + strokePaint.getStrokeWidth();

        tempBounds.set(coordinates[0], coordinates[1], coordinates[0], coordinates[1]);
        tempBounds.inset(-strokeWidth - touchSlop, -strokeWidth - touchSlop);

        return tempBounds.contains(x, y);
    }

    @Override
    public boolean isFilled() {
        return true;
    }
}
