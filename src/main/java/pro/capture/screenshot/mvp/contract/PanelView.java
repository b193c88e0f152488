/*
 * Panel contract with a show callback and callbacks taking the View attached, detached or clicked.
 */
package pro.capture.screenshot.mvp.contract;

import android.view.View;

public interface PanelView extends BaseView {

    void onPanelShow();

    void onPanelAttach(View menuView);

    void onPanelDetach(View menuView);

    void onPanelClick(View item);

}
