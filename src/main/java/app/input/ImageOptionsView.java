/*
 * Image options panel contract: show, hide, enable, disable, open and close.
 */
package app.input;

import pro.capture.screenshot.mvp.contract.BaseView;

public interface ImageOptionsView extends BaseView {
    void showOptions();

    void hideOptions();

    void enableOptions();

    void disableOptions();

    void openOptions();

    void closeOptions();
}
