/*
 * Contract to show or hide a menu and receive its open, close, select and reset events.
 */
package pro.capture.screenshot.mvp.view;

public interface MenuView extends BaseView {

    public void hideMenu();
    public void showMenu();
    public void onMenuClose();
    public void onMenuOpen();
    public void onMenuSelect();
    public void onMenuReset();
}
