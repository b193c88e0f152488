/*
 * Save contract: show the save step, report completion, or cancel.
 */
package app.input;

import pro.capture.screenshot.mvp.contract.BaseView;

public interface SaveView extends BaseView {
    void showSave();

    void onSaveDone();

    void cancelSave();
}
