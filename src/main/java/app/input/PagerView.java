/*
 * Pager contract: show, hide, reset, step pages both ways, scroll to top.
 */
package app.input;

import pro.capture.screenshot.mvp.contract.BaseView;

public interface PagerView extends BaseView {
    void showPager();

    void hidePager();

    void nextPage();

    void previousPage();

    void resetPager();

    void scrollToTop();
}
