/*
 * Contract to show a video and receive its ready or error events.
 */
package pro.capture.screenshot.mvp.view;

public interface VideoView extends BaseView {

    public void onVideoError();
    public void onVideoReady();
    public void showVideo();
}
