package app.input;

import android.util.Pair;

import crop.CropShape;

/**
 * Crop editor combining visibility and messaging with crop size, shape and rotation.
 */
public interface CropEditorView extends VisibilityView, MessageView {
    void resetCrop();

    void setCropSize(int width, int height);

    void setCropRect(CropShape cropShape);

    void setRotation(int rotation);

    Pair<Integer, Integer> getAspectRatio();

    CropShape getCropRect();

    void applyCrop();
}
