package app.input;

/**
 * Save panel display, completion callback and cancellation.
 */
public interface SaveView extends BaseView {
    void showSave();

    void onSaveDone();

    void cancelSave();
}
