package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.e_2;
import androidx.lifecycle.l_2;
import androidx.lifecycle.o_2;
import androidx.lifecycle.p_2;

import plugin.PluginManager;

import util.Logger;

import java.lang.ref.WeakReference;

import ug.m_2;

/**
 * Observes process and activity lifecycles and forwards foreground, background, activity-start and
 * memory events to the registered plugins.
 */
public final class ForegroundTrackerImpl implements ForegroundTracker, o_2, Application.ActivityLifecycleCallbacks, ComponentCallbacks2, e_2 {
    @Deprecated
    private static final String LOG_TAG = "Lifecycle";
    private static final Companion Companion = new Companion(null);
    private int activityCount;
    /**
     * Weak so the tracker never keeps a finished activity alive. It stays null until the first
     * activity starts.
     */
    private WeakReference<Activity> foregroundActivityRef;

    @Override // app.lifecycle.ForegroundTracker
    public Activity getForegroundActivity() {
        WeakReference<Activity> weakReference = this.foregroundActivityRef;
        if (weakReference != null) {
            Activity activity = weakReference.get();
            if (activity != null) {
                Logger.info("getForegroundTopActivity: %s", activity);
                return activity;
            }
        }
        // Null when nothing has started yet, when the recorded activity was destroyed, or when it
        // has been collected.
        return null;
    }

    @Override // app.lifecycle.ForegroundTracker
    public boolean isInBackground() {
        // True when the process lifecycle is not at least STARTED.
        return !a0_2.C.a().v().b().j(l_2.b_2.STARTED);
    }

    @Override // app.lifecycle.ForegroundTracker
    public int getActivityCount() {
        // Counts created minus destroyed activities, not the visible ones.
        return this.activityCount;
    }

    @Override // app.lifecycle.ForegroundTracker
    public void init(Application application) {
        m_2.f(application, "application");
        // Registers this as an observer of the process lifecycle, then for activity and component
        // callbacks.
        new androidx.lifecycle.ProcessLifecycleInitializer().create(application).v().a(this);
        application.registerActivityLifecycleCallbacks(this);
        application.registerComponentCallbacks(this);
    }

    @Override // android.content.ComponentCallbacks
    public void onConfigurationChanged(Configuration configuration) {
        m_2.f(configuration, "newConfig");
    }

    @Override // android.content.ComponentCallbacks
    public void onLowMemory() {
        ((MemoryListener) PluginManager.INSTANCE.forType(MemoryListener.class).get()).onLowMemory();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
        m_2.f(activity, "activity");
        // Incremented on create and decremented on destroy, so it drops back to 0 when every
        // activity is gone.
        this.activityCount++;
        Logger.info("onActivityCreated: %s, activityCount: %s", activity, Integer.valueOf(this.activityCount));
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        m_2.f(activity, "activity");
        WeakReference<Activity> weakReference = this.foregroundActivityRef;
        // Clears the reference only when the destroyed activity is the recorded one. A newer
        // started activity stays recorded.
        if (m_2.a(activity, weakReference == null ? null : weakReference.get())) {
            this.foregroundActivityRef = null;
        }
        this.activityCount--;
        Logger.info("onActivityDestroyed: %s, activityCount: %s", activity, Integer.valueOf(this.activityCount));
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
        m_2.f(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        m_2.f(activity, "activity");
        Logger.info("onActivityResumed: %s", activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        m_2.f(activity, "activity");
        m_2.f(bundle, "outState");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        m_2.f(activity, "activity");
        // Set before dispatching so listeners calling getForegroundActivity see this activity.
        this.foregroundActivityRef = new WeakReference<>(activity);
        ((AppStateListener) PluginManager.INSTANCE.forType(AppStateListener.class).get()).onActivityStarted(activity);
        Logger.info("onActivityStarted: %s", activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
        m_2.f(activity, "activity");
    }

    @Override // android.content.ComponentCallbacks2
    public void onTrimMemory(int level) {
        ((MemoryListener) PluginManager.INSTANCE.forType(MemoryListener.class).get()).onTrimMemory(level);
    }

    /**
     * Logs the recorded activity and tells every AppStateListener the app is in the foreground.
     */
    @Override
    public void c2(p_2 owner) {
        m_2.f(owner, "owner");
        WeakReference<Activity> weakReference = this.foregroundActivityRef;
        Logger.infoAndReport(LOG_TAG, "app onForeground: %s", weakReference == null ? null : weakReference.get());
        ((AppStateListener) PluginManager.INSTANCE.forType(AppStateListener.class).get()).onForeground();
    }

    /**
     * Logs the recorded activity and tells every AppStateListener the app went to the background.
     */
    @Override
    public void c1(p_2 owner) {
        m_2.f(owner, "owner");
        WeakReference<Activity> weakReference = this.foregroundActivityRef;
        Logger.infoAndReport(LOG_TAG, "app onBackground: %s", weakReference == null ? null : weakReference.get());
        ((AppStateListener) PluginManager.INSTANCE.forType(AppStateListener.class).get()).onBackground();
    }

    @Override
    public void C(p_2 owner) {
        androidx.lifecycle.d_2.a(this, owner);
    }

    @Override
    public void Q1(p_2 owner) {
        androidx.lifecycle.d_2.b(this, owner);
    }

    @Override
    public void g0(p_2 owner) {
        androidx.lifecycle.d_2.c(this, owner);
    }

    @Override
    public void x(p_2 owner) {
        androidx.lifecycle.d_2.d(this, owner);
    }

    public static final class Companion {
        public Companion(ug.g_2 defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }
}
