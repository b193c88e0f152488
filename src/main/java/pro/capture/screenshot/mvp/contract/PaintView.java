/*
 * Callbacks for choosing pen, brush, eraser or colour, and for width changes.
 */
package pro.capture.screenshot.mvp.contract;

public interface PaintView extends BaseView {

    void onPenSelected();
    void onBrushSelected();
    void onEraserSelected();
    void onColorSelected();
    void onWidthChanged();

}
