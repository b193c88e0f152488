/*
 * Sets an int range, a width and height, and an index.
 */
package pro.capture.screenshot.mvp.contract;

public interface ScaleView extends BaseView {

    void setRange(int min, int max);
    void setSize2(int width, int height);
    void setIndex(int position);

}
