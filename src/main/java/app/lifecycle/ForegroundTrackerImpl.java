/*
 * Tracks activities and process state once init has registered it, and relays events to plugins.
 * Activity callbacks keep a count of created minus destroyed activities and a weak reference to
 * the most recently started activity. Process-wide onStart and onStop become onForeground and
 * onBackground on the AppStateListener obtained from PluginManager. Memory callbacks go to the
 * MemoryListener obtained there. Before init nothing is tracked, so the count stays 0 and the
 * foreground activity is null.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import plugin.PluginManager;

import app.util.XLogger;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class ForegroundTrackerImpl implements ForegroundTracker, LifecycleObserver, Application.ActivityLifecycleCallbacks, ComponentCallbacks2, DefaultLifecycleObserver {
    @Deprecated
    private static final String LOG_TAG = "Lifecycle";
    private static final Companion Companion = new Companion(null);
    /**
     * Incremented on create and decremented on destroy. For example, two activities created and
     * one destroyed gives 1.
     */
    private int activityCount;
    /**
     * Weak, so the tracker does not keep a finished activity alive. It is cleared when that same
     * activity is destroyed.
     */
    private WeakReference<Activity> foregroundActivityRef;

    @Override // app.lifecycle.ForegroundTracker
    public Activity getForegroundActivity() {
        WeakReference<Activity> weakReference = this.foregroundActivityRef;
        if (weakReference != null) {
            Activity activity = weakReference.get();
            if (activity != null) {
                XLogger.info("getForegroundTopActivity: %s", activity);
                return activity;
            }
        }
        return null;
    }

    @Override // app.lifecycle.ForegroundTracker
    public boolean isInBackground() {
        // Asks the process lifecycle rather than this tracker's fields. STARTED or RESUMED counts
        // as foreground.
        return !ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    @Override // app.lifecycle.ForegroundTracker
    public int getActivityCount() {
        return this.activityCount;
    }

    @Override // app.lifecycle.ForegroundTracker
    public void init(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        // Initialises the process lifecycle owner and observes it, which is what delivers onStart
        // and onStop below.
        new androidx.lifecycle.ProcessLifecycleInitializer().create(application).getLifecycle().addObserver(this);
        application.registerActivityLifecycleCallbacks(this);
        application.registerComponentCallbacks(this);
    }

    @Override // android.content.ComponentCallbacks
    public void onConfigurationChanged(Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "newConfig");
    }

    @Override // android.content.ComponentCallbacks
    public void onLowMemory() {
        ((MemoryListener) PluginManager.INSTANCE.forType(MemoryListener.class).get()).onLowMemory();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activityCount++;
        XLogger.info("onActivityCreated: %s, activityCount: %s", activity, Integer.valueOf(this.activityCount));
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        WeakReference<Activity> weakReference = this.foregroundActivityRef;
        // Cleared only when the destroyed activity is the one being tracked; destroying any other
        // activity leaves the reference in place.
        if (Intrinsics.areEqual(activity, weakReference == null ? null : weakReference.get())) {
            this.foregroundActivityRef = null;
        }
        this.activityCount--;
        XLogger.info("onActivityDestroyed: %s, activityCount: %s", activity, Integer.valueOf(this.activityCount));
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        XLogger.info("onActivityResumed: %s", activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Set before notifying listeners, so a listener calling getForegroundActivity sees this
        // activity. It is replaced on every start, so it holds the last started activity, not
        // necessarily the resumed one.
        this.foregroundActivityRef = new WeakReference<>(activity);
        ((AppStateListener) PluginManager.INSTANCE.forType(AppStateListener.class).get()).onActivityStarted(activity);
        XLogger.info("onActivityStarted: %s", activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.content.ComponentCallbacks2
    public void onTrimMemory(int level) {
        ((MemoryListener) PluginManager.INSTANCE.forType(MemoryListener.class).get()).onTrimMemory(level);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        WeakReference<Activity> weakReference = this.foregroundActivityRef;
        XLogger.infoAndReport(LOG_TAG, "app onForeground: %s", weakReference == null ? null : weakReference.get());
        ((AppStateListener) PluginManager.INSTANCE.forType(AppStateListener.class).get()).onForeground();
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        WeakReference<Activity> weakReference = this.foregroundActivityRef;
        XLogger.infoAndReport(LOG_TAG, "app onBackground: %s", weakReference == null ? null : weakReference.get());
        ((AppStateListener) PluginManager.INSTANCE.forType(AppStateListener.class).get()).onBackground();
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }
}
