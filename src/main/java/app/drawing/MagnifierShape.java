package app.drawing;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import app.util.ScreenUtil;

/**
 * Magnifier: the circle shows the paint's shader (the image) scaled 1.5 times around the anchor.
 * When the anchor lies outside the circle, a thin line joins them and a dot marks the anchor,
 * which can be dragged on its own.
 */
public class MagnifierShape extends CircleShape {
    public static final float ZOOM = 1.5f;

    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Matrix savedShaderMatrix = new Matrix();
    public final Matrix shaderMatrix = new Matrix();
    /**
     * Radius of the anchor dot.
     */
    public final float dotRadius = ScreenUtil.dpToPx(5f);

    public MagnifierShape() {
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStrokeWidth(ScreenUtil.dpToPx(2f));
        dotPaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void drawDot(Canvas canvas, float[] center, float[] anchor, float radius, Paint paint) {
        if (anchor == null) {
            anchor = center;
        }
        int color = paint.getColor();
        linePaint.setColor(color);
        linePaint.setStrokeWidth(paint.getStrokeWidth() / 2f);
        paint.setAlpha(255);

        Shader shader = paint.getShader();
        if (shader != null) {
            // Scale around the anchor and move it onto the centre; restored below, since the
            // shader belongs to the caller's paint.
            shader.getLocalMatrix(savedShaderMatrix);
            shaderMatrix.set(savedShaderMatrix);
            shaderMatrix.postScale(ZOOM, ZOOM, anchor[0], anchor[1]);
            shaderMatrix.postTranslate(center[0] - anchor[0], center[1] - anchor[1]);
            shader.setLocalMatrix(shaderMatrix);
        }
        if (Math.hypot(anchor[0] - center[0], anchor[1] - center[1]) > radius) {
            canvas.drawLine(center[0], center[1], anchor[0], anchor[1], linePaint);
        }
        super.drawDot(canvas, center, anchor, radius, paint);
        canvas.drawCircle(center[0], center[1], radius, linePaint);
        if (shader != null) {
            shader.setLocalMatrix(savedShaderMatrix);
        }
        paint.setColor(color);
    }

    @Override
    public void drawSelection(Canvas canvas, Paint paint, float[] anchor) {
        super.drawSelection(canvas, paint, anchor);
        dotPaint.setColor(paint.getColor());
        canvas.drawCircle(anchor[0], anchor[1], dotRadius, dotPaint);
        canvas.drawCircle(anchor[0], anchor[1], dotRadius + ringPaint.getStrokeWidth() / 2f, ringPaint);
    }

    @Override
    public boolean hitsShape(float x, float y, float[] anchor) {
        float reach = dotRadius + ringPaint.getStrokeWidth();
        hitBounds.set(anchor[0], anchor[1], anchor[0], anchor[1]);
        hitBounds.inset(-reach - touchSlop, -reach - touchSlop);
        return hitBounds.contains(x, y);
    }

    @Override
    public boolean isDraggable() {
        return true;
    }
}
