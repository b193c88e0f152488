/*
 * Cancelable contract with start, move and end callbacks for brush and eraser strokes, plus brush
 * hiding.
 */
package pro.capture.screenshot.mvp.view;

public interface BrushView extends CancelableView {

    public void onBrushStart();
    public void onBrushMove();
    public void onBrushEnd();
    public void onBrushHide();

    public void onEraserStart();
    public void onEraserMove();
    public void onEraserEnd();
}
