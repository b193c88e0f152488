/*
 * View contract that adds, removes and receives attached Views, and hides a popup.
 */
package app.input;

import pro.capture.screenshot.mvp.contract.BaseView;

import android.view.View;

public interface ViewSwitcherView extends BaseView {
    void onViewAttached(View v);

    void hidePopup();

    void addView2(View v);

    void removeView2(View v);
}
