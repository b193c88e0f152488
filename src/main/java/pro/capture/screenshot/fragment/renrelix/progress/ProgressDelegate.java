/*
 * Relays a page-load progress value to a WebProgressView, choosing which of its four actions to
 * call by range: 0 resets it, 1 to 10 shows it, 11 to 94 sets the progress, and anything else sets
 * the progress and then finishes. Each helper does nothing when the view given to the constructor
 * is null.
 */
package pro.capture.screenshot.fragment.renrelix.progress;

import android.webkit.WebView;

public class ProgressDelegate {

    private final WebProgressView view;

    public ProgressDelegate(WebProgressView view) {
        this.view = view;
    }

    /**
     * The WebView argument is not read; only the progress value picks the branch. Example: 50 only
     * sets progress, while 100 sets progress to 100 and then calls finish.
     */
    public void handleProgress(WebView web, int progress) {
        if (progress == 0) {
            reset();
        } else if (progress > 0 && progress <= 10) {
            showView();
        } else if (progress > 10 && progress < 95) {
            updateProgress(progress);
        } else {
            // finish() must come after the update, because animateTo sets state back to 1.
            updateProgress(progress);
            finish();
        }
    }

    private void reset() {
        if (view != null) {
            view.reset();
        }
    }

    private void finish() {
        if (view != null) {
            view.finish();
        }
    }

    private void updateProgress(int progress) {
        if (view != null) {
            view.setProgress(progress);
        }
    }

    private void showView() {
        if (view != null) {
            view.show();
        }
    }

}
