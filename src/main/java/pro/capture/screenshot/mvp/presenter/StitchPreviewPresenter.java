package pro.capture.screenshot.mvp.presenter;

import android.view.View;

import pro.capture.screenshot.mvp.view.StitchPreviewView;

import pro.capture.screenshot.R;

/**
 * Presenter for the stitch preview screen. It only forwards button clicks to the view and ignores
 * them once the view is detached.
 */
public class StitchPreviewPresenter extends BasePresenter<StitchPreviewView> {

    public StitchPreviewPresenter(StitchPreviewView view) {
        super(view);
    }

    @Override
    public void onClick(View v) {
        if (!isViewAttached()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.stitch_preview_close) {
            view.close();
        } else if (id == R.id.stitch_preview_add) {
            view.addImages();
        } else if (id == R.id.stitch_preview_done) {
            view.done();
        } else if (id == R.id.close_stitch_newbie) {
            view.closeNewbieGuide();
        } else if (id == R.id.stitch_preview_direction) {
            view.switchDirection();
        } else if (id == R.id.stitch_preview_mode) {
            view.switchMode();
        } else if (id == R.id.stitch_preview_stop_scroll) {
            view.stopScroll();
        }
    }
}
