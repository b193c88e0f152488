/*
 * Declares no methods; every other contract here extends it directly or through TaskView or
 * OptionView.
 */
package pro.capture.screenshot.mvp.contract;

public interface BaseView {
}
