/*
 * Dialog contract: show, dismiss, set cancelable, show title-and-message alerts, report closing.
 */
package app.input;

import pro.capture.screenshot.mvp.contract.BaseView;

public interface DialogView extends BaseView {
    void showDialog();

    void dismissDialog();

    void setCancelable(boolean cancelable);

    void showAlert(String title, String message);

    void onDialogClosed();
}
