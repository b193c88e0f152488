/*
 * Handles the photo sticker editing controls. Clicks go to the view: cancel and done close the
 * edit for main_photo, and the other buttons open crop or opacity or flip the sticker. The opacity
 * slider takes effect only when the drag ends, writing the value into the model and then the view.
 */
package pro.capture.screenshot.mvp.presenter;

import android.view.View;

import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.view.PhotoStickerView;

import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.BubbleSeekBar;

public class PhotoStickerPresenter extends EditPresenter<PhotoStickerView, EditModel> implements BubbleSeekBar.OnProgressChangedListener {

    public PhotoStickerPresenter(PhotoStickerView view, EditModel model) {
        super(view, model);
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive after the view is detached are dropped.
        if (!isViewAttached()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.edit_cancel) {
            view.cancelEdit(R.id.main_photo);
        } else if (id == R.id.edit_done) {
            view.finishEdit(R.id.main_photo);
        } else if (id == R.id.photo_sticker_crop) {
            view.showCrop();
        } else if (id == R.id.photo_sticker_opacity) {
            view.showOpacity();
        } else if (id == R.id.photo_sticker_flip_hor) {
            view.flipHorizontal();
        } else if (id == R.id.photo_sticker_flip_ver) {
            view.flipVertical();
        }
    }

    @Override
    public void onStartTrackingTouch(BubbleSeekBar bar, int progress, float progressFloat) {
    }

    /**
     * Left empty, so dragging changes nothing until the slider is released.
     */
    @Override
    public void onProgressChanged(BubbleSeekBar bar, int progress, float progressFloat) {
    }

    @Override
    public void onStopTrackingTouch(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
        if (!isViewAttached()) {
            return;
        }

        // The released value goes into the model first and then onto the sticker, so both hold the
        // same opacity.
        model.opacity.set(progress);
        view.setOpacity(progress);
    }
}
