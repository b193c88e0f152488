/*
 * Routes the four buttons of the stitch preview to the view, one call per button, and ignores
 * clicks once the view is detached.
 */
package pro.capture.screenshot.mvp.presenter;

import android.view.View;

import pro.capture.screenshot.mvp.view.ShortcutView;

import pro.capture.screenshot.R;

public class StitchPreviewPresenter extends BasePresenter<ShortcutView> {

    public StitchPreviewPresenter(ShortcutView view) {
        super(view);
    }

    @Override
    public void onClick(View v) {
        if (!isViewAttached()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.stitch_preview_close) {
            view.onReady();
        } else if (id == R.id.stitch_preview_add) {
            view.onShortcutAdd();
        } else if (id == R.id.stitch_preview_done) {
            view.onShortcutRemove();
        } else if (id == R.id.close_stitch_newbie) {
            view.onShortcutUpdate();
        }
    }
}
