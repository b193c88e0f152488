/*
 * Hosts a DrawView for freehand drawing over the editor image and replays committed strokes during
 * rendering. While the layer is active, the view sits on top and follows the editor's matrix
 * changes. commitDrawMoves takes the view's moves, snapshots the editor's inverse base matrix and
 * registers the layer. draw clips to the crop or bound, then maps stroke coordinates through that
 * snapshot followed by the caller's matrix. It renders each move, giving eraser and magnify
 * strokes a shader over the supplied bitmap.
 */
package app.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import pro.capture.screenshot.model.CropData;
import editing.BaseFrameLayout;
import app.ui2.MatrixBitmapShader;
import ui.BrushType;
import pro.capture.screenshot.draw.DrawMode;
import ui.DrawMove;
import ui.DrawView;

import java.util.List;

public class DrawLayer extends BaseLayer implements View.OnLayoutChangeListener {
    public final DrawView drawView;
    /**
     * The editor's image base inverse matrix as it was at the last commit that had moves.
     */
    public final Matrix inverseBaseMatrix = new Matrix();
    /**
     * Reused buffer returned by combineMatrix; its contents change on every call.
     */
    public final Matrix scratchMatrix = new Matrix();
    /**
     * Strokes from the last non-empty commit; a later commit replaces this list.
     */
    public List<DrawMove> drawMoves;

    public DrawLayer(BaseFrameLayout view) {
        super(view);
        drawView = new DrawView(view.getContext());
    }

    @Override
    public void draw(Canvas canvas, Matrix tempBaseMatrix, RectF maxClipBound, CropData cropData, Bitmap maskBitmap) {
        // The save/restore pair keeps this clip and matrix from leaking into layers drawn
        // afterwards.
        canvas.save();
        // With crop data, the crop shape clips using maxClipBound. Otherwise the plain rectangle
        // applies, and with neither no clip is set.
        if (cropData != null) {
            cropData.cropShape.clipCanvas(maxClipBound, canvas);
        } else if (maxClipBound != null) {
            canvas.clipRect(maxClipBound);
        }

        Matrix suppMatrix = combineMatrix(tempBaseMatrix);
        canvas.concat(suppMatrix);
        drawStrokes(canvas, suppMatrix, maskBitmap);
        canvas.restore();
    }

    /**
     * Renders every stored move with its own renderer onto a canvas already concatenated with
     * combinedMatrix.
     */
    private void drawStrokes(Canvas canvas, Matrix combinedMatrix, Bitmap maskBitmap) {
        for (DrawMove move : drawMoves) {
            Paint paint = move.getPaint();
            Shader shader = paint != null ? paint.getShader() : null;
            // erased or magnified strokes sample the given bitmap, mapped back through the inverse matrix
            if (maskBitmap != null && shader != null &&
                    (move.getDrawMode() == DrawMode.ERASER || move.getBrushType() == BrushType.MAGNIFY)) {
                // The inverse cancels the concatenated matrix, so the bitmap lines up with canvas
                // coordinates as they were before the concat. If combinedMatrix cannot be
                // inverted, inverse stays identity.
                Matrix inverse = new Matrix();
                combinedMatrix.invert(inverse);
                // Copies the paint so the move's own paint keeps its original shader.
                paint = new Paint(paint);
                Shader maskShader = new MatrixBitmapShader(maskBitmap,
                        Shader.TileMode.CLAMP,
                        Shader.TileMode.CLAMP);
                maskShader.setLocalMatrix(inverse);
                paint.setShader(maskShader);
            }

            move.getRenderer().draw(canvas, move.getStartPoint(), move.getPath(), move.getBounds(),
                    move.getEndPoint(), paint);
        }
    }

    /**
     * Builds tempBaseMatrix × inverseBaseMatrix: points pass through the commit snapshot first,
     * then through the caller's matrix. A null tempBaseMatrix leaves only the snapshot.
     */
    private Matrix combineMatrix(Matrix tempBaseMatrix) {
        scratchMatrix.set(inverseBaseMatrix);
        if (tempBaseMatrix != null) {
            scratchMatrix.postConcat(tempBaseMatrix);
        }
        return scratchMatrix;
    }

    @Override
    public void setActive(boolean isActive) {
        super.setActive(isActive);
        if (isActive) {
            // Each session starts with an empty view; remove-then-add keeps one instance on top of
            // the other children.
            drawView.clear();
            editor.removeView(drawView);
            editor.addView(drawView);
            // While the layer is active, these listeners keep the view's matrices in step with the
            // editor; deactivation unregisters both.
            editor.addOnLayoutChangeListener(this);
            editor.setOnMatrixChangeListener(drawView);
        } else {
            editor.setOnMatrixChangeListener(null);
            editor.removeView(drawView);
            editor.removeOnLayoutChangeListener(this);
        }
    }

    public void commitDrawMoves() {
        // Detaches the view from matrix updates even when there is nothing to commit.
        editor.setOnMatrixChangeListener(null);
        List<DrawMove> newMoves = drawView.getDrawMoves();
        // A null or empty move list leaves the previous strokes and snapshot untouched and adds no
        // layer.
        if (newMoves != null && !newMoves.isEmpty()) {
            // The snapshot is taken together with storing the moves, so both belong to the same
            // commit.
            updateInverseMatrix();
            drawMoves = newMoves;
            editor.addLayer(this);
        }
    }

    private void updateInverseMatrix() {
        inverseBaseMatrix.set(editor.getImageBaseInverseMatrix());
    }

    public boolean canUndo() {
        return drawView.hasChildren();
    }

    public boolean canRedo() {
        return drawView.canRedo();
    }

    public DrawView getDrawView() {
        return drawView;
    }

    public boolean hasShader() {
        return drawView.hasShader();
    }

    public boolean applyShader() {
        return drawView.applyShader();
    }

    public void redo() {
        drawView.redo();
    }

    public void setDrawAlpha(int arg0) {
        drawView.setDrawAlpha(arg0);
    }

    public void setDrawColor(int progress) {
        drawView.setDrawColor(progress);
    }

    /**
     * The eraser is the pen tool in ERASER mode; uncheckAll runs before the mode and tool change,
     * as in setDrawBrush.
     */
    public void selectEraser() {
        drawView.uncheckAll();
        drawView.setDrawMode(DrawMode.ERASER);
        drawView.setDrawTool(BrushType.PEN);
    }

    /**
     * A null bitmap keeps the current shader, but the matrices are refreshed either way.
     */
    public void setBrushTexture(Bitmap bmp) {
        if (bmp != null) {
            drawView.setShader2(new MatrixBitmapShader(bmp,
                    Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP));
        }
        drawView.updateMatrices(editor.getBaseMatrix(), editor.getSuppMatrix());
    }

    public void setDrawBrush(BrushType type) {
        drawView.uncheckAll();
        drawView.setDrawMode(DrawMode.DRAW);
        drawView.setDrawTool(type);
    }

    public void setDrawWidth(int progress) {
        drawView.setDrawWidth(progress);
    }

    public void setDrawViewListener(DrawView.DrawViewListener drawViewListener) {
        drawView.setOnDrawViewListener(drawViewListener);
    }

    public void undo() {
        drawView.undo();
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only an actual change of bounds pushes the editor's base and supp matrices to the view.
        if (left != oldLeft || right != oldRight || top != oldTop || bottom != oldBottom) {
            drawView.updateMatrices(editor.getBaseMatrix(), editor.getSuppMatrix());
        }
    }
}
