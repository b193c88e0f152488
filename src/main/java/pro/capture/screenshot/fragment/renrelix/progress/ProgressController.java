package pro.capture.screenshot.fragment.renrelix.progress;

import android.webkit.WebView;

/**
 * 进度控制器
 */
public class ProgressController {

  private final WebProgressView progressView;

  public ProgressController(final WebProgressView progressView) {
    this.progressView = progressView;
  }

  private void start() {
    if (progressView != null) {
      progressView.show();
    }
  }

  private void finish() {
    if (progressView != null) {
      progressView.finish();
    }
  }

  private void reset() {
    if (progressView != null) {
      progressView.reset();
    }
  }

  private void update(final int newProgress) {
    if (progressView != null) {
      progressView.setProgress(newProgress);
    }
  }

  /**
   * 0 resets, 1 to 10 shows, and 11 to 94 updates, though the bar ignores values under 90.
   * Anything else, negatives included, updates and then hides. finish() comes last because starting
   * an animation overwrites state.
   */
  public void onProgressChanged(final WebView web, final int newProgress) {
    if (newProgress == 0) {
      reset();
    } else if (newProgress > 0 && newProgress <= 10) {
      start();
    } else if (newProgress > 10 && newProgress < 95) {
      update(newProgress);
    } else {
      update(newProgress);
      finish();
    }
  }
}
