/*
 * Shows an AutoHideLayout through a FloatingManager and remembers its position in the
 * "pid-monitor" preferences. The constructor builds the view and configures the manager. attach()
 * reads the saved coordinates and hands the view to the manager. detach() and onClose() clear the
 * manager, and show() and hide() change only visibility. onPositionChanged writes coordinates
 * back, so the next attach() restores where the user left the window.
 */
package pro.capture.screenshot.service;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.core.view.ViewCompat;
import android.view.View;

import pro.capture.screenshot.R;
import pro.capture.screenshot.component.floating.FloatingCallback;
import pro.capture.screenshot.component.floating.FloatingManager;
import pro.capture.screenshot.util.ScreenUtil;
import pro.capture.screenshot.widget.AutoHideLayout;

class FloatingWindow implements FloatingCallback {

    private final FloatingManager floatingManager;
    private final AutoHideLayout view;
    private final SharedPreferences preferences;
    private final AutoHideLayout.AutoHideListener callback;

    FloatingWindow(
            Context context,
            AutoHideLayout.AutoHideListener callback,
            int width,
            int height,
            int alpha,
            boolean compat,
            boolean lockDisabled) {

        preferences = context.getSharedPreferences("pid-monitor", Context.MODE_PRIVATE);
        this.callback = callback;

        view = new AutoHideLayout(context, callback, width, height, alpha, compat);

        floatingManager = new FloatingManager(context, this);
        floatingManager.setStyle(1);
        floatingManager.setIcon(R.drawable.h8);
        floatingManager.setIconPressed(R.drawable.h9);
        // With lockDisabled true the manager is told the window may be neither closed nor moved.
        floatingManager.setClosable(!lockDisabled);
        floatingManager.setMovable(!lockDisabled);
    }

    @Override
    public void onClose() {
        // Unlike detach(), closing also reports onHide to the callback.
        floatingManager.removeAll();
        callback.onHide();
    }

    void attach() {
        FloatingManager.LayoutParams params = new FloatingManager.LayoutParams();
        params.view = view;
        params.gravity = 4;
        params.anchor = view;
        params.x = preferences.getInt("f_v_x", 0);
        // With nothing saved yet, the window starts at x 0 and half the screen height, e.g. y 960
        // on a 1920-pixel-high screen.
        params.y = preferences.getInt("f_v_y", ScreenUtil.getScreenHeight() / 2);

        // The manager is cleared before the view is added, so attach() also serves to re-attach.
        floatingManager.removeAll();
        floatingManager.addView(view);
        floatingManager.attachView(view, params);
    }

    void detach() {
        floatingManager.removeAll();
    }

    boolean isAttached() {
        return ViewCompat.isAttachedToWindow(view);
    }

    void show() {
        setViewVisible(true);
    }

    void hide() {
        setViewVisible(false);
    }

    private void setViewVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the view attached, so isAttached() stays true while
        // hidden.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        view.invalidate();
    }

    @Override
    public void onPositionChanged(boolean dragging, int x, int y) {
        // Only persist the position once dragging has finished, clamped to non-negative values
        if (!dragging) {
            // For example, a drag ending at (-12, 340) is stored as (0, 340).
            if (x < 0) {
                x = 0;
            }
            if (y < 0) {
                y = 0;
            }
            // The two keys are written by separate asynchronous apply() calls and are read back by
            // attach().
            preferences.edit().putInt("f_v_x", x).apply();
            preferences.edit().putInt("f_v_y", y).apply();
        }
    }

}
