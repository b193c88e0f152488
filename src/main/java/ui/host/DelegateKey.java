package ui.host;

import android.app.Activity;

/**
 * Served by ServiceLocator.provider: attach answers null (no delegate) unless a proxy for this key
 * is registered.
 */
public interface DelegateKey {
    ActivityLifecycleDelegate attach(Activity activity);
}
