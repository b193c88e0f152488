/*
 * Implements the seven activity callbacks shown with empty bodies. An instance registered as it is
 * receives activity events and ignores them. A subclass overrides only the callbacks it uses.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Activity lifecycle callbacks that do nothing; subclasses override only what they need.
 */
public class g_2
        implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    /**
     * Nothing is written to outState, so this adds no saved data.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity,
            Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

}
