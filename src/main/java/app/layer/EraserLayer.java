/*
 * Hosts an eraser DrawView beneath the editor's other children and accumulates erase strokes
 * across commits. Each commit appends its moves and records, for every move, a copy of the
 * editor's inverse base matrix at that moment. At draw time, each move is rendered through an
 * adjustment that swaps the latest snapshot for its own, and every stroke whose paint has a shader
 * samples the supplied bitmap. The layer also serves as the view's listener: it invalidates the
 * editor when a stroke starts and forwards events to an optional outer listener.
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
import ui.DrawViewBasic;
import app.util.ScreenUtil;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class EraserLayer extends BaseLayer implements View.OnLayoutChangeListener, DrawView.DrawViewListener {
    /**
     * Pen width in pixels: 12 dp, converted once through ScreenUtil.dpToPx when the class loads.
     */
    public static final int DEFAULT_PEN_SIZE = ScreenUtil.dpToPx(12.0F);

    /**
     * Snapshot from the most recent commit; combineMatrix and moveAdjustMatrix both build on it.
     */
    public final Matrix inverseBaseMatrix = new Matrix();
    public final Matrix scratchMatrix = new Matrix();
    public final DrawView drawView;
    /**
     * Every committed move in order; commitDrawMoves appends to this list instead of replacing it.
     */
    public List<DrawMove> drawMoves = new ArrayList<>();
    /**
     * Outer listener that receives forwarded draw events; it may be null.
     */
    public DrawView.DrawViewListener listener;
    /**
     * Keyed by object identity, so each move finds the snapshot from its own commit even if two
     * moves compare equal.
     */
    private final Map<DrawMove, Matrix> moveInverseMatrices = new IdentityHashMap<>();

    public EraserLayer(BaseFrameLayout view) {
        super(view);
        drawView = new DrawViewBasic(view.getContext());

    }


    @Override
    public void draw(Canvas canvas, Matrix tempBaseMatrix, RectF maxClipBound, CropData cropData, Bitmap maskBitmap) {
        canvas.save();
        // With crop data, the crop shape clips using maxClipBound; otherwise the plain rectangle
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
     * For each move, draws through that move's adjustment matrix, giving a shaded paint a copy
     * whose shader samples maskBitmap.
     */
    public final void drawStrokes(Canvas canvas, Matrix combinedMatrix, Bitmap maskBitmap) {
        for (DrawMove move : drawMoves) {
            Matrix adjust = moveAdjustMatrix(move);
            Paint paint = move.getPaint();
            Shader shader = paint != null ? paint.getShader() : null;
            // There is no draw-mode check here: when a bitmap is supplied, any move with a shader
            // samples it.
            if (maskBitmap != null && shader != null) {
                Matrix inverse = new Matrix();
                // total equals the canvas matrix after concat(adjust), so its inverse aligns the
                // bitmap with canvas coordinates as they were before both concats.
                Matrix total = new Matrix(combinedMatrix);
                total.preConcat(adjust);
                total.invert(inverse);
                paint = new Paint(paint);
                Shader maskShader = new MatrixBitmapShader(maskBitmap,
                        Shader.TileMode.CLAMP,
                        Shader.TileMode.CLAMP);
                maskShader.setLocalMatrix(inverse);
                paint.setShader(maskShader);
            }
            // Save/restore per move keeps one move's adjustment from stacking onto the next.
            canvas.save();
            canvas.concat(adjust);
            move.getRenderer().draw(canvas, move.getStartPoint(), move.getPath(), move.getBounds(),
                    move.getEndPoint(), paint);
            canvas.restore();
        }
    }

    /**
     * Returns inv(current snapshot) × the move's stored snapshot. Drawn after combineMatrix's
     * tempBase × current, the product reduces to tempBase × stored, so a move committed under an
     * older matrix keeps its place after later commits. A move without an entry, or a
     * non-invertible current snapshot, gets identity and is drawn with the current snapshot.
     */
    private Matrix moveAdjustMatrix(DrawMove move) {
        Matrix stored = moveInverseMatrices.get(move);
        Matrix adjust = new Matrix();
        if (stored != null && inverseBaseMatrix.invert(adjust)) {
            adjust.preConcat(stored);
            return adjust;
        }
        adjust.reset();
        return adjust;
    }


    /**
     * Returns the shared scratch matrix set to tempBaseMatrix × inverseBaseMatrix, or only the
     * snapshot when tempBaseMatrix is null.
     */
    public final Matrix combineMatrix(Matrix tempBaseMatrix) {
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
            // Clears the view, takes over its callbacks, and inserts it at index 0 so it sits
            // below the editor's other children.
            drawView.clear();
            drawView.setOnDrawViewListener(this);
            editor.removeView(drawView);
            editor.addView(drawView, 0);
            editor.addOnLayoutChangeListener(this);
            editor.setOnMatrixChangeListener(drawView);
        } else {
            // Deactivation undoes each registration made above.
            drawView.setOnDrawViewListener(null);
            editor.setOnMatrixChangeListener(null);
            editor.removeView(drawView);
            editor.removeOnLayoutChangeListener(this);
        }
    }

    public void commitDrawMoves() {
        // Matrix updates stop even when nothing is committed.
        editor.setOnMatrixChangeListener(null);
        List<DrawMove> newMoves = drawView.getDrawMoves();
        if (newMoves != null && !newMoves.isEmpty()) {
            // The snapshot is refreshed first, so the copies stored below match this commit.
            updateInverseMatrix();
            drawMoves.addAll(newMoves);
            for (DrawMove move : newMoves) {
                // Each move gets its own Matrix instance; moves from the same commit hold equal
                // values.
                moveInverseMatrices.put(move, new Matrix(inverseBaseMatrix));
            }
            editor.addLayer(this);
        }
    }

    public final void updateInverseMatrix() {
        // Later commits overwrite this inverse; each committed move keeps its own copy from its
        // commit.
        inverseBaseMatrix.set(editor.getImageBaseInverseMatrix());
    }

    public boolean canUndo() {
        return drawView.hasChildren();
    }

    public boolean canRedo() {
        return drawView.canRedo();
    }

    public void redo() {
        drawView.redo();
    }

    /**
     * A null bitmap keeps the current shader; the matrices are refreshed either way.
     */
    public void setBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            drawView.setShader2(new MatrixBitmapShader(bitmap,
                    Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP));
        }
        drawView.updateMatrices(editor.getBaseMatrix(), editor.getSuppMatrix());
    }

    /**
     * Always sets ERASER mode. PEN gets DEFAULT_PEN_SIZE and every other brush gets width 0,
     * before the tool is chosen.
     */
    public void setBrush(BrushType brushType) {
        drawView.uncheckAll();
        drawView.setDrawMode(DrawMode.ERASER);
        if (brushType == BrushType.PEN) {
            drawView.setDrawWidth(DEFAULT_PEN_SIZE);
        } else {
            drawView.setDrawWidth(0.0F);
        }
        drawView.setDrawTool(brushType);
    }

    /**
     * Stored instead of installed on the view, because setActive registers this layer as the
     * view's listener and forwards events from there.
     */
    public void setDrawViewListener(DrawView.DrawViewListener drawViewListener) {
        this.listener = drawViewListener;
    }

    public void setSpotlight(int progress) {
        editor.setSpotlightDeep(progress);
    }

    public void undo() {
        drawView.undo();
    }

    @Override
    public void onDrawStart() {
        // On every stroke start, the editor is invalidated before the outer listener is told.
        editor.invalidate();
        if (listener != null) {
            listener.onDrawStart();
        }
    }

    @Override
    public void onDrawChanged() {
        if (listener != null) {
            listener.onDrawChanged();
        }
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        if (listener != null) {
            listener.onCheckedChanged(isChecked);
        }
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only an actual change of bounds pushes the editor's base and supp matrices to the view.
        if (left != oldLeft || right != oldRight || top != oldTop || bottom != oldBottom) {
            drawView.updateMatrices(editor.getBaseMatrix(), editor.getSuppMatrix());
        }
    }
}
