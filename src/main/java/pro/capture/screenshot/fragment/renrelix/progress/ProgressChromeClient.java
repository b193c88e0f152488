/*
 * Relays WebView load progress to a ProgressController wrapping the given view, which resets,
 * shows, updates or finishes the view depending on the progress value.
 */
package pro.capture.screenshot.fragment.renrelix.progress;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ProgressChromeClient extends WebChromeClient {

  private final ProgressController dispatcher;

  public ProgressChromeClient(final WebProgressView progressView) {
    dispatcher = new ProgressController(progressView);
  }

  @Override
  public void onProgressChanged(final WebView view, final int newProgress) {
    dispatcher.onProgressChanged(view, newProgress);
  }
}
