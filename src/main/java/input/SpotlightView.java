package input;

import app.input.ProgressView;

/**
 * Host of the spotlight editor: spotlight shape and dimming level, plus undo/redo state and closing
 * the editor.
 */
public interface SpotlightView extends ProgressView {
    int getSpotlightTypeId();

    void setSpotlightType(int typeId);

    int getSpotlightLevel();

    void setSpotlightLevel(int level);

    boolean canUndo(int toolId);

    boolean canRedo(int toolId);

    /** Closes the editor of toolId without applying it. */
    void onToolCanceled(int toolId);
}
