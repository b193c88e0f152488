/*
 * Keeps a text view's color and alpha in step with an EditModel, which stores the color through
 * setRatioIndex and the alpha through setMosaicSize. The constructor seeds both fields from the
 * view.
 */
package pro.capture.screenshot.mvp.presenter;

import android.graphics.Color;
import android.view.View;

import pro.capture.screenshot.component.colorpicker.ColorPickerListener;
import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.view.TextStyleView;
import pro.capture.screenshot.widget.BubbleSeekBar;
import pro.capture.screenshot.widget.HorizontalColorPickView;

/**
 * 改变文本的颜色.
 */
public class TextColorPresenter extends EditPresenter<TextStyleView, EditModel>
    implements ColorPickerListener, BubbleSeekBar.OnProgressChangedListener, HorizontalColorPickView.ColorPickedListener {

  public TextColorPresenter(TextStyleView textStyleView) {
    super(textStyleView,
        new EditModel()
            .setRatioIndex(textStyleView.getTextColor())
            .setMosaicSize(textStyleView.getTextAlpha()));
  }

  /**
   * 选择颜色.
   */
  @Override
  public void onColorPicked(int color, boolean adviseAlpha) {
    // Returns before touching view or model once the view has detached.
    if (!isViewAttached()) {
      return;
    }

    int alpha;
    if (adviseAlpha) {
      alpha = view.getTextAlpha();
    } else {
      alpha = Color.alpha(color);
    }
    // Alpha comes from the color's top byte unless adviseAlpha keeps the view's current alpha, and
    // the color is then forced opaque: 0x80FF0000 with adviseAlpha false gives alpha 128 and color
    // 0xFFFF0000.
    color |= 0xff000000;
    view.setTextColor(color);
    view.setTextAlpha(alpha);
    model.setRatioIndex(color).setMosaicSize(alpha);
  }

  /**
   * 调整透明度.
   */
  @Override
  public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v) {
    if (!isViewAttached()) {
      return;
    }
    // Progress is used directly as the alpha.
    model.setMosaicSize(i);
    // 透明度.
    view.setTextAlpha(i);
  }

  @Override
  public void onStartTrackingTouch(BubbleSeekBar bubbleSeekBar, int i, float v) {

  }

  @Override
  public void onStopTrackingTouch(BubbleSeekBar bubbleSeekBar, int i, float v) {

  }

  @Override
  public void onColorPicked(int position, int color) {
    // Passes false, so a palette pick takes its alpha from the picked color.
    onColorPicked(color, false);
  }

  @Override
  public void onClick(View target) {

  }

  @Override
  public void onColorChanged(final int color) {

  }
}
