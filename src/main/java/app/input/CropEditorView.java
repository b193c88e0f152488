package app.input;

import android.util.Pair;

import crop.CropShape;

/**
 * Crop editor combining visibility and messaging with aspect ratio, crop shape, rotation and flips.
 */
public interface CropEditorView extends VisibilityView, MessageView {
    void flipVertical();

    void setAspectRatio(int width, int height);

    void setCropShape(CropShape cropShape);

    void setRotation(int rotation);

    Pair<Integer, Integer> getAspectRatio();

    CropShape getCropShape();

    void flipHorizontal();
}
