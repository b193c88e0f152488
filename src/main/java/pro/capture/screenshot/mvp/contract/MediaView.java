/*
 * Callbacks for media start and stop, plus a request to show video.
 */
package pro.capture.screenshot.mvp.contract;

public interface MediaView extends BaseView {

    void onMediaStart();
    void onMediaStop();
    void showVideo();

}
