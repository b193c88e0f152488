/*
 * Cancelable, toggleable image editor contract that reads brightness, contrast and saturation as
 * ints and sets them from a progress value. It also offers flip, rotate, zoom, undo, redo and
 * reset commands.
 */
package pro.capture.screenshot.mvp.view;

public interface ImageEditorView extends CancelableView, ToggleView {

    public int getBrightness();
    public int getContrast();
    public int getSaturation();
    public void setBrightness(int progress);
    public void setContrast(int progress);
    public void setSaturation(int progress);

    public void flipHorizontal();
    public void flipVertical();
    public void redo();
    public void resetImage();
    public void rotateLeft();
    public void rotateRight();
    public void undo();
    public void zoomIn();
    public void zoomOut();
}
