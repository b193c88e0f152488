/*
 * Hosts a DrawLayout for drawing over the CropImageView and replays its strokes when the layer is
 * rendered as an operation. setVisibility attaches the draw view together with layout and matrix
 * listeners. saveDrawing drops the matrix listener, resets zoom, takes the strokes and the image's
 * inverse matrix, and registers the layer. draw clips to the crop shape or dock rect, maps strokes
 * through the saved inverse matrix followed by the caller's matrix, and paints them. Eraser and
 * magnify strokes get a fresh bitmap shader so they sample the base bitmap at render time.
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

import java.util.List;

import pro.capture.screenshot.editor.CropImageView;
import pro.capture.screenshot.draw.DrawLayout;
import pro.capture.screenshot.draw.DrawMode;
import pro.capture.screenshot.draw.DrawState;
import pro.capture.screenshot.draw.DrawTool;
import pro.capture.screenshot.model.CropData;
import pro.capture.screenshot.widget.MatrixBitmapShader;

public class DrawLayer extends BaseLayer implements View.OnLayoutChangeListener {

    private final DrawLayout drawView;

    /**
     * Real inverse matrix
     */
    private final Matrix mMatrix = new Matrix();

    /**
     * Temp matrix
     */
    private final Matrix tempMatrix = new Matrix();

    /**
     * Replaced, not appended, on each save that finds strokes; drawStrokes iterates it, so draw
     * depends on such a save having happened.
     */
    private List<DrawState> drawMoves;

    public DrawLayer(CropImageView iv) {
        super(iv);
        drawView = new DrawLayout(iv.getContext());
    }

    private void drawStrokes(Canvas canvas, Matrix inMatrix, Bitmap baseBitmap) {
        for (DrawState drawMove : drawMoves) {
            Paint paint = drawMove.getPaint();
            Shader shader = paint != null ? paint.getShader() : null;
            if (baseBitmap != null && shader != null) {
                // Only eraser and magnify strokes are re-shaded; other strokes keep their recorded
                // paint and shader.
                if (drawMove.getDrawMode() == DrawMode.ERASER || drawMove.getDrawTool() == DrawTool.MAGNIFY) {
                    Matrix matrix = new Matrix();
                    // The inverse of the combined matrix cancels the canvas transform for the
                    // shader, so the base bitmap is sampled in untransformed canvas space, aligned
                    // with the base image.
                    inMatrix.invert(matrix);

                    // The paint is copied so the shader swap does not alter the stroke's stored
                    // paint.
                    paint = new Paint(paint);
                    BitmapShader newShader = new MatrixBitmapShader(baseBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                    newShader.setLocalMatrix(matrix);
                    paint.setShader(newShader);
                }
            }
            drawMove.getShape().drawShape(canvas, drawMove.getPoints(),
                    drawMove.getCenter(),
                    drawMove.getAnchor(),
                    drawMove.getPath(),
                    paint);
        }
    }

    private void syncMatrix() {
        // Copies the values at save time, so later zoom or pan changes on the image view do not
        // move saved strokes.
        mMatrix.set(imageView.getImageInverseMatrix());
    }

    /**
     * Returns the shared tempMatrix, so each result must be used before the next call. It applies
     * the inverse first, then inMatrix: an inverse scale of 0.5 followed by a scale of 2 gives
     * identity.
     */
    private Matrix concatMatrix(Matrix inMatrix) {
        tempMatrix.set(mMatrix);
        if (inMatrix != null) {
            tempMatrix.postConcat(inMatrix);
        }
        return tempMatrix;
    }

    public void startDrawing(DrawTool mode) {
        drawView.clearSelection();
        drawView.setDrawMode(DrawMode.DRAW);
        drawView.setDrawTool(mode);
    }

    public void setOnDrawViewListener(DrawLayout.OnDrawViewListener drawListener) {
        drawView.setOnDrawViewListener(drawListener);
    }

    public void saveDrawing() {
        // The matrix listener is detached and zoom is reset before the inverse matrix is read
        // below.
        imageView.setOnMatrixChangeListener(null);
        imageView.resetZoom();

        List<DrawState> drawMoves = drawView.getDrawMoves();
        // A null or empty result stores nothing and registers nothing, so strokes from an earlier
        // save stay in place.
        if (drawMoves != null && !drawMoves.isEmpty()) {
            syncMatrix();
            this.drawMoves = drawMoves;
            imageView.addOperation(this);
        }
    }

    public void startErasing() {
        drawView.clearSelection();
        drawView.setDrawMode(DrawMode.ERASER);
        drawView.setDrawTool(DrawTool.PEN);
    }

    /**
     * Undo is available while the draw view has children and redo while it holds undone items; the
     * View variants answer the same way.
     */
    public boolean canUndo() {
        return drawView.hasChildren();
    }

    public boolean canRedo() {
        return drawView.hasUndo();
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

    public DrawLayout getDrawView() {
        return drawView;
    }

    @Override
    public void draw(Canvas canvas, Matrix inMatrix, RectF dockRect, CropData cropData, Bitmap baseBitmap) {
        canvas.save();
        if (cropData != null) {
            // A crop shape takes precedence over the plain dock rect; the rect is clipped alone
            // only when no crop data is given.
            cropData.cropShape.clipCanvas(dockRect, canvas);
        } else if (dockRect != null) {
            canvas.clipRect(dockRect);
        }
        Matrix matrix = concatMatrix(inMatrix);
        canvas.concat(matrix);
        drawStrokes(canvas, matrix, baseBitmap);
        // Pairs with save above, so the clip and matrix do not leak into layers drawn afterwards.
        canvas.restore();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // New matrices are pushed only when the bounds actually change, not on every layout pass.
        if (left != oldLeft || right != oldRight || top != oldTop || bottom != oldBottom) {
            drawView.updateMatrices(imageView.getBaseMatrix(), imageView.getSuppMatrix());
        }
    }

    public void setDrawAlpha(int alpha) {
        drawView.setDrawAlpha(alpha);
    }

    public void setDrawColor(int color) {
        drawView.setDrawColor(color);
    }

    public void setVisibility(boolean isVisible) {
        if (isVisible) {
            // Each show starts the draw view empty; strokes already saved in drawMoves are kept.
            drawView.clearAll();
            imageView.removeView(drawView);
            imageView.addView(drawView);
            imageView.addOnLayoutChangeListener(this);
            imageView.setOnMatrixChangeListener(drawView);
        } else {
            imageView.setOnMatrixChangeListener(null);
            imageView.resetZoom();
            imageView.removeView(drawView);
            imageView.removeOnLayoutChangeListener(this);
        }
    }

    public void setDrawStrokeWidth(int drawStrokeWidth) {
        drawView.setDrawWidth(drawStrokeWidth);
    }

    public void setBitmap(Bitmap baseBitmap) {
        if (baseBitmap != null) {
            // A null bitmap leaves the existing shader as it is, but the matrices are still
            // refreshed.
            drawView.setShader2(new MatrixBitmapShader(baseBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        drawView.updateMatrices(imageView.getBaseMatrix(), imageView.getSuppMatrix());
    }
}
