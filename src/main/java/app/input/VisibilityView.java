/*
 * Visible and enabled state keyed by an int type, with setters and boolean queries.
 */
package app.input;

import pro.capture.screenshot.mvp.contract.BaseView;

public interface VisibilityView extends BaseView {
    boolean isVisible(int type);

    void setVisible(int type);

    void setEnabled(int type);

    boolean isEnabled(int type);
}
