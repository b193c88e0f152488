package input;

import app.input.LabelView;

/**
 * Host of the mosaic editor: mosaic shape, type, brush size and depth, plus undo/redo state and
 * closing the editor. The shape keys are the ones ConfigUtil stores (m_s_bl, m_s_pi, m_s_po).
 */
public interface MosaicView extends LabelView {
    int getMosaicTypeId();

    void setMosaicType(int typeId);

    String getMosaicShape();

    void setMosaicShape(String shape);

    int getMosaicSize();

    void setMosaicSize(int size);

    int getMosaicDepth();

    void setMosaicDepth(int depth);

    boolean canUndo(int toolId);

    boolean canRedo(int toolId);

    /** Closes the editor of toolId without applying it. */
    void onToolCanceled(int toolId);
}
