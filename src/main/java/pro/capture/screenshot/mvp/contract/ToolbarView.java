package pro.capture.screenshot.mvp.contract;

/**
 * Toolbar calls to show, hide and refresh, with no arguments or results.
 */
public interface ToolbarView extends BaseView {

    void showToolbar();
    void hideToolbar();
    void refreshToolbar();

}
