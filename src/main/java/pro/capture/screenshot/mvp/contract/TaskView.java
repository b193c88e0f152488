/*
 * Task dispatch keyed by int position; dispatch takes varargs parameters, which may be empty, and
 * cancel takes only the position.
 */
package pro.capture.screenshot.mvp.contract;

public interface TaskView extends BaseView {

    void dispatch(int position, Object... params);

    void cancel(int position);

}
