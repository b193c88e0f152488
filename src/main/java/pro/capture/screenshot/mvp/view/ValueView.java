/*
 * Contract to select an index and set x and y offsets and sizes.
 */
package pro.capture.screenshot.mvp.view;

public interface ValueView extends BaseView {

    public void selectIndex(int index);
    public void setOffset(int xOffset, int yOffset);
    public void setSize(int xSize, int ySize);
}
