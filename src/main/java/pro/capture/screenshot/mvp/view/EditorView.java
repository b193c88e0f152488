/*
 * Cancelable, toggleable editor contract with getters and setters for color, size and style ints
 * and a text string.
 */
package pro.capture.screenshot.mvp.view;

public interface EditorView extends CancelableView, ToggleView {

    public int getColor2();
    public int getSize();
    public int getStyle();
    public String getText();
    public void setColorValue(int color);
    public void setSizeValue(int size);
    public void setStyleValue(int style);
    public void setText2(String text);
}
