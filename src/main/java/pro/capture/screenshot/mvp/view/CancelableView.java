/*
 * Cancels a shape given by an int, or dispatches varargs data for it.
 */
package pro.capture.screenshot.mvp.view;

public interface CancelableView extends BaseView {

    public void cancel(int shape);
    public void dispatch(int shape, Object... data);

}
