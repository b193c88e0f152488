/*
 * Screen contract notified of pause, start and stop lifecycle events.
 */
package pro.capture.screenshot.mvp.view;

public interface ActionView extends BaseView {

    public void onPause();
    public void onStart();
    public void onStop();
}
