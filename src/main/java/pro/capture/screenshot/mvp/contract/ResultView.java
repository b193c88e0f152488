/*
 * Callbacks for the start of a result and for saving, sharing or discarding it.
 */
package pro.capture.screenshot.mvp.contract;

public interface ResultView extends BaseView {

    void onResultStart();
    void onResultSave();
    void onResultShare();
    void onResultDiscard();

}
