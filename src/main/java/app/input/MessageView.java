package app.input;

import pro.capture.screenshot.mvp.contract.BaseView;

/**
 * Confirm (with optional varargs) and cancel, each keyed by an integer id, inherited by many views.
 */
public interface MessageView extends BaseView {
    void confirm(int id, Object... args);

    void cancel(int id);
}
