/*
 * Forwards taps on the stitch preview buttons to the RotateView, one view call per button id, and
 * ignores them while no view is attached.
 */
package app.capture.listener;

import android.view.View;

import app.input.RotateView;

import pro.capture.screenshot.R;

public class StitchPreviewPresenter extends BasePresenter<RotateView> {

    public StitchPreviewPresenter(RotateView view) {
        super(view);
    }

    @Override
    public void onClick(View target) {
        if (!isViewAttached())
            return;

        int id = target.getId();
        // Ids with no branch here, including badge children, fall through with no action.
        if (id == R.id.stitch_preview_close) {
            view.cancelRotation();
        } else if (id == R.id.stitch_preview_add) {
            view.resetRotation();
        } else if (id == R.id.stitch_preview_done) {
            view.flipVertical();
        } else if (id == R.id.close_stitch_newbie) {
            view.rotateRight();
        } else if (id == R.id.stitch_preview_direction) {
            view.rotateLeft();
        } else if (id == R.id.stitch_preview_mode) {
            view.applyRotation();
        } else if (id == R.id.stitch_preview_stop_scroll) {
            view.flipHorizontal();
        }
    }
}
