/*
 * Image editing contract that binds and returns a CropShape, applies or resets edits, and sets
 * size and rotation in ints.
 */
package pro.capture.screenshot.mvp.contract;

import android.util.Pair;

import crop.CropShape;

public interface ImageEditView extends TaskView, OptionView {

    void bindItem(CropShape cropShape);

    void onApply();
    void onReset();

    CropShape getItem2();

    void setSize(int width, int height);
    /**
     * The aspect ratio comes back as an android.util.Pair of boxed Integers, so callers unbox both
     * values.
     */
    Pair<Integer, Integer> getAspectRatio();

    void setRotation(int angle);

}
