package pro.capture.screenshot.component.ad.base;

import pro.capture.screenshot.component.ad.AdConfig;
import pro.capture.screenshot.component.ad.AdNode;
import app.util.ConfigUtils;

/**
 * Full-screen variant. Each load can be shown once, because isAdLoaded turns false after show(), so
 * a later load() fetches again.
 */
public abstract class FullAd<T> extends BaseAd<T> {

  protected boolean shown = false, closed = false;

  public FullAd(AdConfig<T> config, AdNode.AdNodeListener listener) {
    super(config, listener);
  }

  /**
   * -1 makes isShowable false immediately.
   */
  protected void expireNow() {
    expireTime = -1L;
  }

  protected void markClosed() {
    closed = true;
    if (listener != null) {
      listener.onAdClosed();
    }
  }

  /**
   * Clears shown and closed so a reloaded ad counts as loaded and not showing.
   */
  @Override void startLoading() {
    super.startLoading();
    shown = false;
    closed = false;
  }

  protected abstract void showAd();

  @Override
  public final void show() {
    shown = true;
    showAd();
  }

  @Override
  public final long getExpireTime(AdConfig config) {
    // Reads the separate "full_ad_expire" preference when timeout is -1, rather than the key
    // BaseAd uses.
    return config.timeout == -1L ? ConfigUtils.getLong("full_ad_expire") : config.timeout;
  }

  @Override
  public final boolean isError() {
    return shown && !closed;
  }

  @Override
  public boolean isAdLoaded() {
    return super.isAdLoaded() && !shown;
  }

}
