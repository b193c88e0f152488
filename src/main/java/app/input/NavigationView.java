/*
 * Navigation contract: open the camera, finish, start an Activity class, refresh.
 */
package app.input;

import pro.capture.screenshot.mvp.contract.BaseView;

import android.app.Activity;

public interface NavigationView extends BaseView {
    void openCamera();

    void finishScreen();

    void startActivity(Class<? extends Activity> activity);

    void refresh();
}
