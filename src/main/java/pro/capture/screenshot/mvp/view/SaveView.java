/*
 * Contract receiving the start, progress and done events of a save.
 */
package pro.capture.screenshot.mvp.view;

public interface SaveView extends BaseView {

    public void onSaveDone();
    public void onSaveProgress();
    public void onSaveStart();
}
