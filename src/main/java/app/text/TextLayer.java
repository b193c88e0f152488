/*
 * Holds one text sticker's drawing state: a text Layout, an optional shadow Layout, fill and
 * stroke paints, a BorderShape that builds the border path, and a transform matrix. computeRect
 * and measureBounds pass the geometry work to the shape and keep the results in reused fields,
 * which drawWith then reads. drawWith draws border, shadow and text in that order under the given
 * matrix. computeRect, measureBounds and getTransform return internal objects that later calls
 * overwrite.
 */
package app.text;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.Layout;

import app.render.BorderShape;
import app.util.ScreenUtil;

public class TextLayer {
    public Layout layout;
    public float offsetY;

    public BorderShape style;
    public Paint fillPaint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
    public Matrix matrix = new Matrix();
    public Matrix resultMatrix = new Matrix();
    public Paint strokePaint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
    public Path path = new Path();
    public RectF rect = new RectF();
    public RectF textRect = new RectF();
    public int repeatX = 1;
    public int repeatY = 1;
    public Layout shadowLayout;

    /**
     * Defaults are a transparent fill and a red stroke 2 dp wide; the shape comes from the given
     * border type.
     */
    public TextLayer(BorderShape.BorderType type) {
        this.fillPaint.setColor(Color.TRANSPARENT);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.strokePaint.setColor(Color.RED);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth((float) ScreenUtil.dpToPx(2.0f));
        this.style = type.createShape();
    }

    public RectF computeRect(float left, float top, float right, float bottom, float width, float height) {
        // The border path is built from the rect before it is expanded; only afterwards is the
        // rect grown by the stroke width, since a negative inset enlarges it. With a 2 px stroke,
        // (10,10,110,60) becomes (8,8,112,62). The vertical text offset depends on repeatY.
        this.rect.set(left, top, right, bottom);
        this.style.buildBorder(this.rect, this.path, this.strokePaint.getStrokeWidth(), width, height, this.repeatX, this.repeatY);
        RectF rectF = this.rect;
        float strokeWidth = -this.strokePaint.getStrokeWidth();
        rectF.inset(strokeWidth, strokeWidth);
        this.offsetY = this.style.getVerticalOffset(this.repeatY);
        return this.rect;
    }

    public RectF measureBounds(int width, int height) {
        this.style.layoutText(width, height, this.textRect);
        return this.textRect;
    }

    public void concatMatrix(Matrix matrix) {
        // postConcat applies the given matrix after the current transform, not before it.
        this.matrix.postConcat(matrix);
    }

    public TextLayer copyFrom(TextLayer src) {
        // Copies the paints, a copy of the shape, the geometry, repeat counts, offset and both
        // matrices. layout and shadowLayout are left as they were and must be set separately.
        this.fillPaint.set(src.fillPaint);
        this.strokePaint.set(src.strokePaint);
        this.style = src.style.copy();
        this.strokePaint.set(src.strokePaint);
        this.path.set(src.path);
        this.rect.set(src.rect);
        this.textRect.set(src.textRect);
        this.repeatX = src.repeatX;
        this.repeatY = src.repeatY;
        this.offsetY = src.offsetY;
        this.matrix.set(src.matrix);
        this.resultMatrix.set(src.resultMatrix);
        return this;
    }

    public void setRepeat(int x, int y) {
        this.repeatX = x;
        this.repeatY = y;
    }

    public int getFillAlpha() {
        return this.fillPaint.getAlpha();
    }

    public int getFillColor() {
        return this.fillPaint.getColor();
    }

    public int getStrokeColor() {
        return this.strokePaint.getColor();
    }

    public int getStrokeSize() {
        // The width is kept as a float and rounded to the nearest pixel, so 2.5 becomes 3.
        return Math.round(this.strokePaint.getStrokeWidth());
    }

    public int getHeight() {
        // This and the other layout readers need setLayout to have been called first.
        return this.layout.getHeight();
    }

    public int getLineCount() {
        return this.layout.getLineCount();
    }

    public BorderShape getStyle() {
        return this.style;
    }

    public int getWidth() {
        return this.layout.getWidth();
    }

    public Matrix getTransform(Matrix mat) {
        // Returns the shared resultMatrix: this layer's matrix followed by mat, or just the matrix
        // when mat is null. The next call overwrites it.
        this.resultMatrix.set(this.matrix);
        if (mat != null) {
            this.resultMatrix.postConcat(mat);
        }
        return this.resultMatrix;
    }

    public void draw(Canvas canvas) {
        drawWith(canvas, this.matrix);
    }

    public void drawWith(Canvas canvas, Matrix matrix) {
        canvas.save();
        canvas.concat(matrix);
        // The shadow layout is drawn before the offset translate, so only the main layout is
        // shifted down; offsets of zero or below are ignored. save and restore leave the caller's
        // canvas transform unchanged.
        this.style.drawBorder(canvas, this.path, this.rect, this.strokePaint, this.fillPaint);
        Layout layout = this.shadowLayout;
        if (layout != null) {
            layout.draw(canvas);
        }
        float f = this.offsetY;
        if (f > 0.0f) {
            canvas.translate(0.0f, f);
        }
        this.layout.draw(canvas);
        canvas.restore();
    }

    public void setFillAlpha(int i) {
        this.fillPaint.setAlpha(i);
    }

    public void setFillColor(int i) {
        // Paint.setColor replaces the alpha as well, so setFillAlpha must follow setFillColor for
        // its alpha to survive.
        this.fillPaint.setColor(i);
    }

    public void setStrokeColor(int i) {
        this.strokePaint.setColor(i);
    }

    public void setStrokeSize(int i) {
        // The value is taken as pixels with no dp conversion, unlike the constructor's default.
        this.strokePaint.setStrokeWidth((float) i);
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
    }

    public void setShadowLayout(Layout layout) {
        this.shadowLayout = layout;
    }

    public void setStyle(BorderShape shape) {
        this.style = shape;
    }
}
