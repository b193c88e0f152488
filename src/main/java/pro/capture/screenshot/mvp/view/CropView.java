package pro.capture.screenshot.mvp.view;

import android.util.Pair;

import crop.CropShape;

/**
 * Adds crop aspect, rotation, flips, data binding and loading display to the cancel and toggle contracts.
 */
public interface CropView extends CancelableView, ToggleView {

    public Pair<Integer, Integer> getAspectRatio();
    public CropShape getData();
    public void bindData(CropShape data);
    public void hideLoading();
    public void setAspect(int x, int y);
    public void setRotation(int rotate);
    public void flipHorizontal();
    public void flipVertical();
    public void showLoading();
}
