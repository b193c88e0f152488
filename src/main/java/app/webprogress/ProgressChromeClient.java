/*
 * Forwards each WebView load-progress report, a value from 0 to 100, to a WebProgressController
 * wrapping the given progress view, which decides whether to reset, show, update or finish it.
 */
package app.webprogress;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import pro.capture.screenshot.fragment.renrelix.progress.WebProgressView;

public class ProgressChromeClient extends WebChromeClient {

    public final WebProgressController controller;

    public ProgressChromeClient(WebProgressView progressBar) {
        controller = new WebProgressController(progressBar);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        controller.updateProgress(view, newProgress);
    }
}
