/*
 * Plugin contract for app foreground and background changes and for activity starts, which
 * ForegroundTrackerImpl dispatches.
 */
package app.lifecycle;

import android.app.Activity;

import plugin.Plugin;

public interface AppStateListener extends Plugin {
    void onActivityStarted(Activity activity);

    @Override // plugin.Plugin
    void onInit();

    void onBackground();

    void onForeground();

    @Override // plugin.Plugin
    void onRelease();
}
