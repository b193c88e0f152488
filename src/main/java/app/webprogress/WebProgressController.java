/*
 * Maps raw WebView progress values onto four actions of a WebProgressView, and each action is
 * skipped when the view is null.
 */
package app.webprogress;

import android.webkit.WebView;

import pro.capture.screenshot.fragment.renrelix.progress.WebProgressView;

public class WebProgressController {

    public final WebProgressView progressView;

    public WebProgressController(WebProgressView progressBar) {
        this.progressView = progressBar;
    }

    /**
     * Ranges: 0 resets, 1 to 10 shows the bar without setting a value, and 11 to 94 sets the
     * value. Anything else, including negatives and 95 upward, sets the value and then finishes.
     * For example, 60 calls setProgress(60), while 100 calls setProgress(100) and then finish().
     */
    public void updateProgress(WebView webView, int progress) {
        if (progress == 0) {
            resetProgress();
        } else if (progress > 0 && progress <= 10) {
            startProgress();
        } else if (progress > 10 && progress < 95) {
            setProgressValue(progress);
        } else {
            setProgressValue(progress);
            hideProgress();
        }
    }

    public final void startProgress() {
        if (progressView != null) {
            progressView.show();
        }
    }

    public final void resetProgress() {
        if (progressView != null) {
            progressView.reset();
        }
    }

    public final void setProgressValue(int progress) {
        if (progressView != null) {
            progressView.setProgress(progress);
        }
    }

    public final void hideProgress() {
        if (progressView != null) {
            progressView.finish();
        }
    }
}
