/*
 * View contract for showing, hiding and applying a filter.
 */
package app.input;

import pro.capture.screenshot.mvp.contract.BaseView;

public interface FilterView extends BaseView {
    void showFilters();

    void hideFilters();

    void applyFilter();
}
