/*
 * Routes clicks from the photo edit panel to the toolbar view and applies the opacity seek bar;
 * the state object is supplied by the caller and shared with it.
 */
package app.capture.listener;

import android.view.View;

import app.input.ToolbarView;

import viewmodel.TextStyleViewModel;

import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.BubbleSeekBar;

public class PhotoEditPresenter extends BaseEditPresenter<ToolbarView, TextStyleViewModel> implements BubbleSeekBar.ProgressListener {

    public PhotoEditPresenter(ToolbarView view, TextStyleViewModel state) {
        super(view, state);
    }

    @Override
    public void onClick(View v) {
        if (!isViewAttached()) return;
        final int id = v.getId();

        if (id == R.id.edit_cancel) {
            // Cancel and done both pass the main photo id to the view.
            view.cancel(R.id.main_photo);
        } else if (id == R.id.edit_done) {
            view.confirm(R.id.main_photo);
        } else if (id == R.id.photo_sticker_crop) {
            // Each sticker button maps to a single toolbar call on the view.
            view.hideToolbar();
        } else if (id == R.id.photo_sticker_opacity) {
            view.refreshToolbar();
        } else if (id == R.id.photo_sticker_flip_hor) {
            view.showToolbar();
        } else if (id == R.id.photo_sticker_flip_ver) {
            view.toggleToolbar();
        }
    }

    @Override
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

    }

    @Override
    public void onProgressReleased(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

    }

    @Override
    public void onProgressFinished(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
        if (!isViewAttached()) return;
        // Progress is written to the state's opacity field first and then handed to the view as
        // the toolbar color.
        state.opacity.set(progress);
        view.setToolbarColor(progress);
    }
}
