package ui;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.Arrays;

import app.drawing.ShapeRenderer;
import pro.capture.screenshot.draw.DrawMode;

/**
 * One drawn item: start and end point, freehand path, and its own point (bounds: the magnifier's
 * source), each kept twice. The plain values are the item's own coordinates; the mapped values
 * are the same through the last matrix given to applyMatrix. While a stroke is drawn its own
 * values are screen points and the mapped ones content points; build() turns it into a committed
 * move whose own values are content points.
 */
public class DrawMove {
    private Paint paint;
    private ShapeRenderer renderer;
    private DrawMode drawMode;
    private BrushType brushType;

    private final float[] startPoint = new float[2];
    private final float[] endPoint = new float[2];
    private final float[] center = new float[2];
    private final float[] bounds = new float[2];
    private final Path path = new Path();

    private final float[] mappedStartPoint = new float[2];
    private final float[] mappedEndPoint = new float[2];
    private final float[] mappedCenter = new float[2];
    private final float[] mappedBounds = new float[2];
    private final Path mappedPath = new Path();

    private final float[] scratch = new float[4];
    private Matrix inverseMatrix;
    private Matrix lastMatrix;

    public DrawMove setPaint(Paint paint) {
        this.paint = paint;
        return this;
    }

    public DrawMove setRenderer(ShapeRenderer renderer) {
        this.renderer = renderer;
        return this;
    }

    public DrawMove setDrawMode(DrawMode drawMode) {
        this.drawMode = drawMode;
        return this;
    }

    public DrawMove setBrushType(BrushType brushType) {
        this.brushType = brushType;
        return this;
    }

    public DrawMove setStartX(float x) {
        startPoint[0] = x;
        return this;
    }

    public DrawMove setStartY(float y) {
        startPoint[1] = y;
        return this;
    }

    public DrawMove setEndX(float x) {
        endPoint[0] = x;
        return this;
    }

    public DrawMove setEndY(float y) {
        endPoint[1] = y;
        return this;
    }

    public DrawMove setMappedEndX(float x) {
        mappedEndPoint[0] = x;
        return this;
    }

    public DrawMove setMappedEndY(float y) {
        mappedEndPoint[1] = y;
        return this;
    }

    /**
     * The path is copied, so later changes to the given one do not reach this move.
     */
    public DrawMove setPath(Path path) {
        this.path.set(path);
        return this;
    }

    /**
     * The matrix mapping screen points back to content points; it is kept by reference, so it
     * follows later changes of the owner's matrix.
     */
    public DrawMove setInverseMatrix(Matrix inverseMatrix) {
        this.inverseMatrix = inverseMatrix;
        return this;
    }

    public Matrix getInverseMatrix() {
        return inverseMatrix;
    }

    /**
     * Recomputes the centre from the own (mapped false) or mapped points after they changed. The
     * own point follows the centre only while the two were equal, so a dragged-off point stays.
     */
    public DrawMove syncPoints(boolean mapped) {
        float[] start = mapped ? mappedStartPoint : startPoint;
        float[] end = mapped ? mappedEndPoint : endPoint;
        float[] c = mapped ? mappedCenter : center;
        float[] b = mapped ? mappedBounds : bounds;
        boolean follows = Arrays.equals(c, b);
        ShapeRenderer.pack(scratch, start, end);
        ShapeRenderer.computeCenter(scratch, c);
        if (follows) {
            b[0] = c[0];
            b[1] = c[1];
        }
        return this;
    }

    /**
     * Mapped values become matrix times own values. With keepAnchor set, the own point is mapped
     * only while it equals the centre, so translating the shape leaves a dragged-off point alone.
     */
    public void applyMatrix(Matrix matrix, boolean keepAnchor) {
        lastMatrix = matrix;
        matrix.mapPoints(mappedStartPoint, startPoint);
        matrix.mapPoints(mappedEndPoint, endPoint);
        if (!keepAnchor || Arrays.equals(bounds, center)) {
            matrix.mapPoints(mappedBounds, bounds);
        }
        matrix.mapPoints(mappedCenter, center);
        path.transform(matrix, mappedPath);
    }

    /**
     * Own values become inverse times mapped values, keeping an edit made in screen space.
     */
    public void mapBack(Matrix inverse) {
        inverse.mapPoints(startPoint, mappedStartPoint);
        inverse.mapPoints(endPoint, mappedEndPoint);
        inverse.mapPoints(center, mappedCenter);
        inverse.mapPoints(bounds, mappedBounds);
        mappedPath.transform(inverse, path);
    }

    /**
     * Moves only the own point (bounds): through matrix into screen space, then back through
     * inverse.
     */
    public void translate(Matrix matrix, Matrix inverse) {
        matrix.mapPoints(mappedBounds, bounds);
        inverse.mapPoints(bounds, mappedBounds);
    }

    /**
     * A finished move whose own values are this move's mapped values, refreshed first through the
     * last matrix given to applyMatrix (before any, the own values are taken as they are). Paint,
     * renderer, mode and tool are shared with this move.
     */
    public DrawMove build() {
        if (lastMatrix != null) {
            applyMatrix(lastMatrix, false);
        } else {
            copyPoints(startPoint, endPoint, center, bounds, path, this);
        }
        DrawMove move = new DrawMove()
                .setPaint(paint)
                .setRenderer(renderer)
                .setDrawMode(drawMode)
                .setBrushType(brushType);
        copyPoints(mappedStartPoint, mappedEndPoint, mappedCenter, mappedBounds, mappedPath, move);
        return move;
    }

    /**
     * An independent copy of the own values, with its own paint and a new renderer of the same
     * tool.
     */
    public DrawMove copy() {
        DrawMove move = new DrawMove()
                .setPaint(new Paint(paint))
                .setRenderer(brushType.getRenderer())
                .setDrawMode(drawMode)
                .setBrushType(brushType)
                .setInverseMatrix(inverseMatrix);
        copyPoints(startPoint, endPoint, center, bounds, path, move);
        return move;
    }

    private static void copyPoints(float[] start, float[] end, float[] c, float[] b, Path p, DrawMove to) {
        System.arraycopy(start, 0, to.startPoint, 0, 2);
        System.arraycopy(end, 0, to.endPoint, 0, 2);
        System.arraycopy(c, 0, to.center, 0, 2);
        System.arraycopy(b, 0, to.bounds, 0, 2);
        if (p != to.path) {
            to.path.set(p);
        }
        System.arraycopy(start, 0, to.mappedStartPoint, 0, 2);
        System.arraycopy(end, 0, to.mappedEndPoint, 0, 2);
        System.arraycopy(c, 0, to.mappedCenter, 0, 2);
        System.arraycopy(b, 0, to.mappedBounds, 0, 2);
        to.mappedPath.set(p);
    }

    public Paint getPaint() {
        return paint;
    }

    public ShapeRenderer getRenderer() {
        return renderer;
    }

    public DrawMode getDrawMode() {
        return drawMode;
    }

    public BrushType getBrushType() {
        return brushType;
    }

    public float getStartX() {
        return startPoint[0];
    }

    public float getStartY() {
        return startPoint[1];
    }

    public float getEndX() {
        return endPoint[0];
    }

    public float getEndY() {
        return endPoint[1];
    }

    public float getMappedStartX() {
        return mappedStartPoint[0];
    }

    public float getMappedStartY() {
        return mappedStartPoint[1];
    }

    public float getMappedEndX() {
        return mappedEndPoint[0];
    }

    public float getMappedEndY() {
        return mappedEndPoint[1];
    }

    public float[] getStartPoint() {
        return startPoint;
    }

    public float[] getEndPoint() {
        return endPoint;
    }

    public Path getPath() {
        return path;
    }

    public float[] getBounds() {
        return bounds;
    }

    public float[] getMappedStartPoint() {
        return mappedStartPoint;
    }

    public float[] getMappedEndPoint() {
        return mappedEndPoint;
    }

    public Path getMappedPath() {
        return mappedPath;
    }

    public float[] getMappedBounds() {
        return mappedBounds;
    }
}
