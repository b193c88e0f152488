/*
 * Bridges app-wide process, activity and memory callbacks to plugin services. init registers this
 * instance with the process lifecycle, as activity lifecycle callbacks and as component callbacks,
 * and no callback arrives until it is called. Process start and stop reach
 * AppStateListener.onForeground and onBackground, activity starts reach onActivityStarted, and
 * memory events reach MemoryListener, with each service fetched from PluginManager at the time of
 * the event. Alongside, it counts created minus destroyed activities and holds the last started
 * activity weakly for getForegroundTopActivity.
 */
package com.bravolia.module.kernel.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.lifecycle.ProcessLifecycleInitializer;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.lifecycle.AppStateListener;
import com.bravolia.module.kernel.monitor.LifecycleMonitor;
import app.lifecycle.MemoryListener;
import plugin.PluginManager;
import app.util.XLogger;

import java.lang.ref.WeakReference;

/**
 * Relays app and activity lifecycle events and memory callbacks to services from PluginManager,
 * and keeps a weak reference to the last started activity.
 */
public final class LifecycleMonitorImpl implements LifecycleMonitor, LifecycleObserver,
        Application.ActivityLifecycleCallbacks, ComponentCallbacks2, DefaultLifecycleObserver {
    /**
     * ----------------------------------------------------------------------------
     * <p>
     * constants
     */
    private static final String TAG = "Lifecycle";

    public static final LifecycleMonitorCompanion companion = new LifecycleMonitorCompanion();

    /**
     * ----------------------------------------------------------------------------
     * <p>
     * variables
     */
    public int activityCount;
    /**
     * Null until the first activity starts and again after the tracked activity is destroyed;
     * because the reference is weak, get() can also yield null once the activity has been
     * collected.
     */
    public WeakReference<Activity> foregroundActivityRef;

    /**
     * ----------------------------------------------------------------------------
     * <p>
     * implement: process lifecycle observer
     */
    @Override
    public void onStart(LifecycleOwner owner) {
        XLogger.info(TAG, "app onForeground: %s", foregroundActivityRef != null ? foregroundActivityRef.get() : null);
        // Process ON_START arrives when the app's first activity starts, so the listener hears
        // about each return to the foreground once rather than once per activity.
        PluginManager.INSTANCE.forType(AppStateListener.class).get().onForeground();
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        XLogger.info(TAG, "app onBackground: %s", foregroundActivityRef != null ? foregroundActivityRef.get() : null);
        // Process ON_STOP arrives only after the last activity has stopped, and
        // ProcessLifecycleOwner delays it briefly so that a configuration change is not reported
        // as going to the background.
        PluginManager.INSTANCE.forType(AppStateListener.class).get().onBackground();
    }

    /**
     * ----------------------------------------------------------------------------
     * <p>
     * implement: LifecycleMonitor
     */
    @Override
    public void init(Application application) {
        // create initializes the process-wide owner and returns it, so onStart and onStop follow
        // the whole app rather than any single activity.
        new ProcessLifecycleInitializer().create(application).getLifecycle().addObserver(this);
        application.registerActivityLifecycleCallbacks(this);
        application.registerComponentCallbacks(this);
    }

    @Override
    public boolean isInBackground() {
        // STARTED and RESUMED count as foreground; INITIALIZED, CREATED and DESTROYED all return
        // true.
        return !ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    /**
     * ----------------------------------------------------------------------------
     * <p>
     * implement: Application.ActivityLifecycleCallbacks
     */
    @Override
    public void onActivityCreated(Activity activity,
            Bundle savedInstanceState) {
        // The counter is incremented inside the log arguments, so removing this log call would
        // also stop the count.
        XLogger.info("onActivityCreated: %s, activityCount: %s", activity, ++activityCount);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // equals(null) is false, so when nothing is tracked or the reference was cleared the field
        // is left as it is; only the tracked activity's own destruction clears it.
        if (activity.equals(foregroundActivityRef != null ? foregroundActivityRef.get() : null)) {
            foregroundActivityRef = null;
        }
        XLogger.info("onActivityDestroyed: %s, activityCount: %s", activity, --activityCount);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        XLogger.info("onActivityResumed: %s", activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity,
            Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Each start replaces the reference, so it names the most recently started activity even
        // after that activity stops, until it is destroyed.
        foregroundActivityRef = new WeakReference<>(activity);
        PluginManager.INSTANCE.forType(AppStateListener.class).get().onActivityStarted(activity);
        XLogger.info("onActivityStarted: %s", activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    /**
     * ----------------------------------------------------------------------------
     * <p>
     * implement: ComponentCallbacks2
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
        PluginManager.INSTANCE.forType(MemoryListener.class).get().onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        PluginManager.INSTANCE.forType(MemoryListener.class).get().onTrimMemory(level);
    }

    /**
     * ----------------------------------------------------------------------------
     * <p>
     * implement: LifecycleMonitor
     */
    @Override
    public Activity getForegroundTopActivity() {
        Activity activity = null;
        if (foregroundActivityRef != null) {
            activity = foregroundActivityRef.get();
            if (null != activity) {
                XLogger.info("getForegroundTopActivity: %s", activity);
            }
        }
        return activity;
    }

    public static final class LifecycleMonitorCompanion {
        public LifecycleMonitorCompanion() {
        }
    }
}
