package app.input;

/**
 * Drawing panel: brush selection, plus shape color, alpha and size, each with a matching int getter
 * and setter.
 */
public interface AdjustView extends VisibilityView, MessageView {
    void setShapeSize(int size);

    void setShapeAlpha(int alpha);

    void selectArrowBrush();

    void selectEllipseBrush();

    void selectPenBrush();

    void selectMagnifyBrush();

    void selectEraser();

    int getShapeAlpha();

    int getShapeSize();

    void selectArrowRectBrush();

    void selectLineBrush();

    int getShapeColor();

    void selectArrowBothRectBrush();

    void selectRectangleBrush();

    void setShapeColor(int color);
}
