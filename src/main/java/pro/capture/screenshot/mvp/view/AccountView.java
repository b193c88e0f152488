/*
 * Screen contract for account email and username, loading state, and showing login, logout or
 * profile.
 */
package pro.capture.screenshot.mvp.view;

public interface AccountView extends BaseView {

    public void setAccount(String email, String username);
    public void setLoading(boolean isLoading);
    public void showLogin();
    public void showLogout();
    public void showProfile();
}
