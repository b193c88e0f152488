/*
 * Applies the saved locale before the service's own creation work runs.
 */
package pro.capture.screenshot.activity;

import android.app.Service;

import pro.capture.screenshot.util.LocaleHelper;

public abstract class BaseService extends Service {
  @Override
  public void onCreate() {
    LocaleHelper.applyLocale(this);
    super.onCreate();
  }
}
