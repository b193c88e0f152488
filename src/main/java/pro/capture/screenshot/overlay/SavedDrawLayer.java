/*
 * Hosts a DefaultDrawLayout over the CropImageView and replays its saved strokes as an operation,
 * much like the plain draw layer. Unlike it, every tool runs in eraser mode, saves append to one
 * growing stroke list, and every stroke whose paint has a shader is re-sampled from the base
 * bitmap. The layer listens to its own draw view, invalidates the image when a stroke starts, and
 * forwards each callback to an optional listener. Showing the layer inserts the draw view at index
 * 0; hiding it detaches the view and its listeners and resets zoom.
 */
package pro.capture.screenshot.overlay;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import pro.capture.screenshot.editor.CropImageView;
import pro.capture.screenshot.draw.DefaultDrawLayout;
import pro.capture.screenshot.draw.DrawLayout;
import pro.capture.screenshot.draw.DrawMode;
import pro.capture.screenshot.draw.DrawState;
import pro.capture.screenshot.draw.DrawTool;
import pro.capture.screenshot.model.CropData;
import pro.capture.screenshot.util.ScreenUtil;
import pro.capture.screenshot.widget.MatrixBitmapShader;

public class SavedDrawLayer extends BaseLayer implements View.OnLayoutChangeListener, DrawLayout.OnDrawViewListener {

    /**
     * 12 dp converted to pixels once when the class loads; only the PEN tool uses it.
     */
    private static final int strokeWidth = ScreenUtil.dpToPx(12f);

    private final DrawLayout drawView;

    /**
     * Optional; while it is null, draw-view callbacks are handled here and not forwarded.
     */
    private DrawLayout.OnDrawViewListener drawListener;

    /**
     * Starts empty, so draw before any save paints only the clip setup and no strokes.
     */
    private List<DrawState> drawMoves = new ArrayList<>();

    /**
     * Real inverse matrix
     */
    private final Matrix mMatrix = new Matrix();

    /**
     * Temp matrix
     */
    private final Matrix tempMatrix = new Matrix();

    public SavedDrawLayer(CropImageView iv) {
        super(iv);
        drawView = new DefaultDrawLayout(iv.getContext());
    }

    private void drawStrokes(Canvas canvas, Matrix inMatrix, Bitmap baseBitmap) {
        for (DrawState drawMove : drawMoves) {
            Paint paint = drawMove.getPaint();
            Shader shader = paint != null ? paint.getShader() : null;
            // Any stroke with a shader is re-shaded here, regardless of its mode or tool.
            if (baseBitmap != null && shader != null) {
                Matrix matrix = new Matrix();
                // Inverting the combined matrix cancels the canvas transform, so the shader
                // samples the base bitmap in untransformed canvas space.
                inMatrix.invert(matrix);

                paint = new Paint(paint);
                BitmapShader newShader = new MatrixBitmapShader(baseBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                newShader.setLocalMatrix(matrix);
                paint.setShader(newShader);
            }
            drawMove.getShape().drawShape(canvas, drawMove.getPoints(),
                    drawMove.getCenter(),
                    drawMove.getAnchor(),
                    drawMove.getPath(),
                    paint);
        }
    }

    private void syncMatrix() {
        // A single matrix is overwritten on each save, so strokes appended by earlier saves are
        // drawn with the latest inverse.
        mMatrix.set(imageView.getImageInverseMatrix());
    }

    private Matrix concatMatrix(Matrix inMatrix) {
        tempMatrix.set(mMatrix);
        if (inMatrix != null) {
            tempMatrix.postConcat(inMatrix);
        }
        return tempMatrix;
    }

    public void startDrawing(DrawTool mode) {
        drawView.clearSelection();
        // Eraser mode is set for every tool; PEN gets the 12 dp width and any other tool gets a
        // width of 0.
        drawView.setDrawMode(DrawMode.ERASER);
        if (mode == DrawTool.PEN) {
            drawView.setDrawWidth(strokeWidth);
        } else {
            drawView.setDrawWidth(0f);
        }
        drawView.setDrawTool(mode);
    }

    public void setDrawListener(DrawLayout.OnDrawViewListener drawListener) {
        this.drawListener = drawListener;
    }

    public void saveDrawing() {
        imageView.setOnMatrixChangeListener(null);
        imageView.resetZoom();

        List<DrawState> drawMoves = drawView.getDrawMoves();
        if (drawMoves != null && !drawMoves.isEmpty()) {
            syncMatrix();
            // Appended, so strokes from every non-empty save accumulate in one list.
            this.drawMoves.addAll(drawMoves);
            imageView.addOperation(this);
        }
    }

    public boolean canUndoView() {
        return drawView.hasChildren();
    }

    public boolean canRedoView() {
        return drawView.hasUndo();
    }

    public void undo() {
        drawView.undo();
    }

    public void redo() {
        drawView.redo();
    }

    @Override
    public void onDrawStart() {
        // The image view is redrawn as soon as a stroke starts, before the callback is forwarded.
        imageView.invalidate();

        if (drawListener != null) {
            drawListener.onDrawStart();
        }
    }

    @Override
    public void onDrawEnd() {
        if (drawListener != null) {
            drawListener.onDrawEnd();
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix inMatrix, RectF dockRect, CropData cropData, Bitmap baseBitmap) {
        canvas.save();
        if (cropData != null) {
            cropData.cropShape.clipCanvas(dockRect, canvas);
        } else if (dockRect != null) {
            canvas.clipRect(dockRect);
        }
        // Shares tempMatrix with concatMatrix; drawStrokes receives the same combined matrix the
        // canvas uses.
        Matrix matrix = concatMatrix(inMatrix);
        canvas.concat(matrix);
        drawStrokes(canvas, matrix, baseBitmap);
        canvas.restore();
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        if (drawListener != null) {
            drawListener.onCheckedChanged(isChecked);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (left != oldLeft || right != oldRight || top != oldTop || bottom != oldBottom) {
            drawView.updateMatrices(imageView.getBaseMatrix(), imageView.getSuppMatrix());
        }
    }

    public void setVisibility(boolean isVisible) {
        if (isVisible) {
            drawView.clearAll();
            // Relays draw-view callbacks only while shown; hiding clears the listener.
            drawView.setOnDrawViewListener(this);
            imageView.removeView(drawView);
            // Index 0 places the draw view beneath the image view's other children.
            imageView.addView(drawView, 0);
            imageView.addOnLayoutChangeListener(this);
            imageView.setOnMatrixChangeListener(drawView);
        } else {
            drawView.setOnDrawViewListener(null);
            imageView.setOnMatrixChangeListener(null);
            imageView.resetZoom();
            imageView.removeView(drawView);
            imageView.removeOnLayoutChangeListener(this);
        }
    }

    public void setBitmap(Bitmap baseBitmap) {
        if (baseBitmap != null) {
            drawView.setShader2(new MatrixBitmapShader(baseBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        // Matrices are refreshed even when no bitmap is given.
        drawView.updateMatrices(imageView.getBaseMatrix(), imageView.getSuppMatrix());
    }
}
