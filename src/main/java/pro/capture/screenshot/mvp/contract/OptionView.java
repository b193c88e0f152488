/*
 * Two parallel option slots, A and B, each set and queried by int position.
 */
package pro.capture.screenshot.mvp.contract;

public interface OptionView extends BaseView {

    void setOptionA(int position);

    void setOptionB(int position);

    boolean isOptionA(int position);

    boolean isOptionB(int position);

}
