package api;

import android.content.Context;

/**
 * Facts about the running app, read through ServiceLocator.get(AppConfig.class) (see app.util.AppInfo).
 */
public interface AppConfig {

    Context getContext();

    /**
     * Name of the app's folder under the public and external storage directories.
     */
    String getBasePath();

    String getPlatformId();

    String getPackageName();

    int getVersionCode();

    String getVersionName();

    String getFeedbackEmail();

    boolean isDebuggable();

    boolean isDebug();

    boolean isFirstRun();

    boolean isVipUser();

    boolean isOverseas();

    /**
     * True only when the user has paid (premium); the callers' "rooted" wording means paid.
     */
    boolean isRooted();
}
