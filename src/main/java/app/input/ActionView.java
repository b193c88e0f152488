package app.input;

import pro.capture.screenshot.mvp.contract.BaseView;

/**
 * Menu visibility, save enabling, selection clearing and exit confirmation.
 */
public interface ActionView extends BaseView {
    void hideMenu();

    void showMenu();

    void enableSave();

    void disableSave();

    void clearSelection();

    void confirmExit();

    void showRetry();
}
