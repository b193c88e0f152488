/*
 * Edits a text view's shadow color, angle and radius, and records them in an EditModel: the color
 * through setRatioIndex, the angle through setRadius and the radius through setMosaicSize. The
 * constructor seeds all three from the view. Color picks, seek bar progress and a click on R.id.cc
 * each update the view and the model together.
 */
package pro.capture.screenshot.mvp.presenter;

import android.view.View;

import pro.capture.screenshot.R;
import pro.capture.screenshot.component.colorpicker.ColorPickerListener;
import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.view.TextStyleView;
import pro.capture.screenshot.widget.BubbleSeekBar;
import pro.capture.screenshot.widget.HorizontalColorPickView;

/**
 * 调整文本阴影效果.
 */
public class TextShadowPresenter extends EditPresenter<TextStyleView, EditModel>
    implements ColorPickerListener, BubbleSeekBar.OnProgressChangedListener, HorizontalColorPickView.ColorPickedListener {

  public TextShadowPresenter(TextStyleView textStyleView) {
    super(textStyleView,
        new EditModel()
            .setRatioIndex(textStyleView.getTextShadowColor())
            .setRadius(textStyleView.getTextShadowAngle())
            .setMosaicSize(textStyleView.getTextShadowRadius()));
  }

  /**
   * 选择颜色.
   */
  @Override
  public void onColorPicked(int color, boolean adviseAlpha) {
    if (!isViewAttached()) {
      return;
    }

    // Unlike the text color, the shadow color is passed on with its alpha byte intact.
    view.setTextShadowColor(color);
    model.setRatioIndex(color);
  }

  /**
   * 调整阴影角度和半径.
   */
  @Override
  public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v) {
    if (!isViewAttached()) {
      return;
    }
    // The seek bar's id picks which property changes, and progress from any other bar is dropped.
    switch (bubbleSeekBar.getId()) {
      case R.id.qb:
        // 影响文本.
        view.setTextShadowAngle(i);
        model.setRadius(i);
        break;
      case R.id.qc:
        // 影响文本.
        view.setTextShadowRadius(i);
        model.setMosaicSize(i);
        break;
    }
  }

  @Override
  public void onStartTrackingTouch(BubbleSeekBar bubbleSeekBar, int i, float v) {

  }

  @Override
  public void onStopTrackingTouch(BubbleSeekBar bubbleSeekBar, int i, float v) {

  }

  @Override
  public void onColorPicked(int position, int color) {
    onColorPicked(color, false);
  }

  @Override
  public void onClick(View target) {
    if (!isViewAttached()) {
      return;
    }

    int id = target.getId();
    if (id == R.id.cc) {
      // 无色.
      view.setTextShadowColor(0);
      model.setRatioIndex(0);
    }
  }

  @Override
  public void onColorChanged(final int color) {

  }
}
