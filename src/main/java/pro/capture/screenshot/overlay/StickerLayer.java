/*
 * Hosts a StickerView over the CropImageView while stickers are edited and renders the saved
 * stickers when the layer is drawn as an operation. saveStickers drops the matrix listener, resets
 * zoom, folds the image's inverse matrix into each sticker, keeps the list and registers the
 * layer. draw clips to the crop shape or dock rect and draws each sticker with its matrix combined
 * with the caller's matrix. Showing the layer empties the sticker view; hiding it discards the
 * redo history and detaches the view and its listeners.
 */
package pro.capture.screenshot.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

import java.util.List;

import pro.capture.screenshot.editor.CropImageView;
import pro.capture.screenshot.model.CropData;
import pro.capture.screenshot.editor.sticker.StickerDrawable;
import pro.capture.screenshot.editor.sticker.StickerView;

public class StickerLayer extends BaseLayer implements View.OnLayoutChangeListener {

    private final StickerView stickerView;

    /**
     * Null until a save finds stickers and replaced on each such save; draw iterates it, so it
     * must be set first.
     */
    private List<StickerDrawable> stickerItems;

    public StickerLayer(CropImageView iv) {
        super(iv);
        stickerView = new StickerView(iv.getContext());
    }

    private void drawStickers(Canvas canvas, Matrix outerMatrix) {
        for (StickerDrawable stickerDrawable : stickerItems) {
            Matrix matrix = stickerDrawable.getCombinedMatrix(outerMatrix);
            stickerDrawable.drawWithMatrix(canvas, matrix);
        }
    }

    public void saveStickers() {
        imageView.setOnMatrixChangeListener(null);
        imageView.resetZoom();

        List<StickerDrawable> stickerItems = stickerView.getStickerItems();
        if (stickerItems != null && !stickerItems.isEmpty()) {
            for (StickerDrawable stickerItem : stickerItems) {
                // Folding the inverse into each sticker lets draw combine it with the caller's
                // matrix alone, with no separate inverse matrix kept here.
                stickerItem.concatMatrix(imageView.getImageInverseMatrix());
            }
            this.stickerItems = stickerItems;
            imageView.addOperation(this);
        }
    }

    public boolean canUndo() {
        return stickerView.hasStickers();
    }

    public boolean canRedo() {
        return stickerView.hasRemovedStickers();
    }

    public void undo() {
        stickerView.undoLastSticker();
    }

    public void redo() {
        stickerView.redoSticker();
    }

    @Override
    public void draw(Canvas canvas, Matrix inMatrix, RectF dockRect, CropData cropData, Bitmap baseBitmap) {
        canvas.save();
        if (cropData != null) {
            cropData.cropShape.clipCanvas(dockRect, canvas);
        } else if (dockRect != null) {
            canvas.clipRect(dockRect);
        }
        // No inverse matrix is applied to the canvas here, because each sticker already carries it
        // from saveStickers.
        drawStickers(canvas, inMatrix);
        canvas.restore();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (left != oldLeft || right != oldRight || top != oldTop || bottom != oldBottom) {
            // Only the image view's supp matrix is forwarded, and only when the bounds change.
            stickerView.setImageMatrix(imageView.getSuppMatrix());
        }
    }

    public void setStickerAlpha(int alpha) {
        // Forwards the value to the sticker view's addSticker.
        stickerView.addSticker(alpha);
    }

    public void setStickerChangeListener(StickerView.StickerChangeListener changeListener) {
        stickerView.setStickerChangeListener(changeListener);
    }

    public void setVisibility(boolean isVisible) {
        if (isVisible) {
            // Each show starts with no stickers; previously saved stickers live in stickerItems.
            stickerView.removeAllStickers();
            imageView.removeView(stickerView);
            imageView.addView(stickerView);
            imageView.addOnLayoutChangeListener(this);
            imageView.setOnMatrixChangeListener(stickerView);
        } else {
            // Clearing the removed stickers on hide means redo is not available in the next
            // session.
            stickerView.clearRemovedStickers();
            imageView.setOnMatrixChangeListener(null);
            imageView.resetZoom();
            imageView.removeView(stickerView);
            imageView.removeOnLayoutChangeListener(this);
        }
    }
}
