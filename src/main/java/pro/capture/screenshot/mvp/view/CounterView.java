/*
 * Cancelable, toggleable contract that exposes and sets an integer count.
 */
package pro.capture.screenshot.mvp.view;

public interface CounterView extends CancelableView, ToggleView {

    public int getCount2();
    public void setCount(int count);
}
