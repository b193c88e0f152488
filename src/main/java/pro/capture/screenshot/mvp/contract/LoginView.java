/*
 * Login screen contract that fills in credentials, toggles a progress indicator, reports success
 * and sets a remember flag.
 */
package pro.capture.screenshot.mvp.contract;

public interface LoginView extends BaseView {

    void fillCredentials(String username, String password);

    void showProgress();
    void hideProgress();
    void onLoginSuccess();

    void setRememberLogin(boolean value);

}
