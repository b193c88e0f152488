/*
 * Hosts a StickerView for placing drawables over the editor image and renders committed stickers.
 * While the layer is active, the view sits on top and follows the editor's matrix changes and
 * layout; undo and redo work through its removed-sticker list. commitStickers concatenates the
 * editor's image base inverse matrix into each sticker, stores the list and registers the layer.
 * draw then clips and paints each sticker with its matrix combined with the caller's.
 */
package app.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import pro.capture.screenshot.model.CropData;
import editing.BaseFrameLayout;
import pro.capture.screenshot.editor.sticker.StickerDrawable;
import pro.capture.screenshot.editor.sticker.StickerView;
import app.util.ImageUtil;

import java.util.List;

public class StickerLayer extends BaseLayer implements View.OnLayoutChangeListener {
    public final StickerView stickerView;
    /**
     * Stickers from the last non-empty commit, with the inverse base matrix already concatenated.
     */
    public List<StickerDrawable> stickers;
    /**
     * Value held for callers through getTag and setTag; this class does not read it.
     */
    public Object tag;

    public StickerLayer(BaseFrameLayout view) {
        super(view);
        stickerView = new StickerView(view.getContext());
    }

    @Override
    public void draw(Canvas canvas, Matrix tempBaseMatrix, RectF maxClipBound, CropData cropData, Bitmap maskBitmap) {
        canvas.save();
        if (cropData != null) {
            cropData.cropShape.clipCanvas(maxClipBound, canvas);
        } else if (maxClipBound != null) {
            canvas.clipRect(maxClipBound);
        }

        // There is no canvas concat here; each sticker combines tempBaseMatrix with its own
        // matrix.
        drawStickers(canvas, tempBaseMatrix);
        canvas.restore();
    }

    @Override
    public void setActive(boolean isActive) {
        super.setActive(isActive);
        if (isActive) {
            // Each activation starts with an empty view, added once on top of the other children.
            stickerView.removeAllStickers();
            editor.removeView(stickerView);
            editor.addView(stickerView);
            editor.addOnLayoutChangeListener(this);
            editor.setOnMatrixChangeListener(stickerView);
        } else {
            // Clears the removed stickers that canRedo relies on, then detaches the view.
            stickerView.clearRemovedStickers();
            editor.setOnMatrixChangeListener(null);
            editor.removeView(stickerView);
            editor.removeOnLayoutChangeListener(this);
        }
    }

    public void commitStickers() {
        editor.setOnMatrixChangeListener(null);
        List<StickerDrawable> items = stickerView.getStickerItems();
        // A null or empty list keeps the previous stickers and adds no layer.
        if (items != null && !items.isEmpty()) {
            for (StickerDrawable item : items) {
                // Each item's matrix is concatenated with the editor's image base inverse matrix
                // before the list is stored.
                item.concatMatrix(editor.getImageBaseInverseMatrix());
            }
            stickers = items;
            editor.addLayer(this);
        }
    }


    public boolean canUndo() {
        return stickerView.hasStickers();
    }

    public boolean canRedo() {
        return stickerView.hasRemovedStickers();
    }

    public final void drawStickers(Canvas canvas, Matrix matrix) {
        for (StickerDrawable sticker : stickers) {
            sticker.drawWithMatrix(canvas, sticker.getCombinedMatrix(matrix));
        }
    }

    public void addSticker(int resId) {
        // Resource stickers are added at full opacity (alpha 1).
        addSticker(ImageUtil.getDrawable(resId), 1f);
    }

    public void addSticker(Drawable d, float alpha) {
        stickerView.addSticker(d, alpha);
    }

    public void setStickerChangeListener(StickerView.StickerChangeListener stickerChangeListener) {
        stickerView.setStickerChangeListener(stickerChangeListener);
    }

    public void redo() {
        stickerView.redoSticker();
    }

    public void setStickerAlpha(int alpha) {
        stickerView.setAlpha(alpha);
    }

    public void setFlipHorizontal(int flipX) {
        stickerView.setFlipX(flipX);
    }

    public void setFlipVertical(int flipY) {
        stickerView.setFlipY(flipY);
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (left != oldLeft || right != oldRight || top != oldTop || bottom != oldBottom) {
            // Only a change of bounds pushes the editor's supp matrix to the view.
            stickerView.setImageMatrix(editor.getSuppMatrix());
        }
    }

    public void undo() {
        stickerView.undoLastSticker();
    }

    public void replaceSticker(Drawable newSticker) {
        stickerView.replaceSticker(newSticker);
    }
}
