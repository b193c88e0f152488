package pro.capture.screenshot.mvp.contract;

/**
 * Share callbacks for start, success and failure, all without arguments.
 */
public interface ShareView extends BaseView {

    void onShareStart();
    void onShareSuccess();
    void onShareFailure();

}
