/*
 * Contract to query or set an on or off toggle state for each int shape.
 */
package pro.capture.screenshot.mvp.view;

public interface ToggleView extends BaseView {

    public boolean isToggleOff(int shape);
    public boolean isToggleOn(int shape);
    public void setToggleOff(int shape);
    public void setToggleOn(int shape);
}
