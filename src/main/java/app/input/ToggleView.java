/*
 * View contract for a loading indicator, visibility, color and per-state enabled flags.
 */
package app.input;

import pro.capture.screenshot.mvp.contract.BaseView;

public interface ToggleView extends BaseView {
    void showLoading();

    void setVisibility(int visibility);

    void setColor(int color);

    void setEnabledState(int state, boolean enabled);
}
