/*
 * Adds a single int selection setter to task dispatch and option slots.
 */
package pro.capture.screenshot.mvp.contract;

public interface SelectView extends TaskView, OptionView {

    void setSelection(int position);

}
