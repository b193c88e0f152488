package app.input;

/**
 * Filter panel show, hide and apply.
 */
public interface FilterView extends BaseView {
    void showFilters();

    void hideFilters();

    void applyFilter();
}
