/*
 * Menu contract that binds MenuData, attaches a menu View, hides the menu and receives open,
 * close, click and refresh callbacks.
 */
package pro.capture.screenshot.mvp.contract;

import android.view.View;

import pro.capture.screenshot.decode.crop.overlay.MenuData;

public interface MenuView extends BaseView {

    void bindMenu(MenuData menu);
    void hideMenu();

    void onMenuItemClick();
    void onMenuOpen();
    void onMenuClose();
    void onMenuRefresh();

    void attachMenuView(View menuView);

}
