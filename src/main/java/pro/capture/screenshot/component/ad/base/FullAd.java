package pro.capture.screenshot.component.ad.base;

import pro.capture.screenshot.component.ad.AdConfig;
import pro.capture.screenshot.component.ad.AdNode;
import pro.capture.screenshot.util.Prefs;

/**
 * Full-screen variant. Each load can be shown once, because isLoaded turns false after show(), so
 * a later load() fetches again.
 */
public abstract class FullAd<T> extends BaseAd<T> {

  protected boolean shown = false, closed = false;

  public FullAd(AdConfig<T> config, AdNode.AdNodeListener listener) {
    super(config, listener);
  }

  /**
   * -1 makes isAvailable false immediately.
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
    // Reads the separate "full_ad_expire" preference when expiryMillis is -1, rather than the key
    // BaseAd uses.
    return config.expiryMillis == -1L ? Prefs.getLong("full_ad_expire") : config.expiryMillis;
  }

  @Override
  public final boolean isShowing() {
    return shown && !closed;
  }

  @Override
  public boolean isLoaded() {
    return super.isLoaded() && !shown;
  }

}
