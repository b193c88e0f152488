package app.input;

import pro.capture.screenshot.mvp.contract.BaseView;

/**
 * Event notification with optional varargs and integer-coded messages, inherited by many views.
 */
public interface MessageView extends BaseView {
    void notifyEvent(int event, Object... args);

    void showMessage(int message);
}
