/*
 * Clears the filter or sets its index and strength as ints.
 */
package pro.capture.screenshot.mvp.contract;

public interface FilterView extends BaseView {

    void clearFilter();
    void setFilterIndex(int index);
    void setFilterStrength(int index);

}
