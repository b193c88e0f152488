package pro.capture.screenshot.mvp.view;

/**
 * Host of the stitch sort panel: it closes the panel, dropping or keeping the new order. Each call
 * passes the id of the button that was clicked.
 */
public interface StitchSortView extends BaseView {

    void cancelEdit(int id);

    void finishEdit(int id);
}
