package app.input;

/**
 * Mosaic settings with visibility and messaging: brush type, brush size and depth, plus the shape
 * through getText and setTitle.
 */
public interface LabelView extends VisibilityView, MessageView {
    void setDepth(int depth);

    int getBrushSize();

    void setTitle(String title);

    int getBrushTypeId();

    int getDepth();

    String getText();

    void setBrushSize(int size);

    void setBrushType(int typeId);
}
