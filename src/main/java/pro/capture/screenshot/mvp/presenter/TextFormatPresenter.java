/*
 * Toggles text alignment and two style bits on a TextStyleView, and mirrors each change in an
 * EditModel. The constructor copies the view's alignment into the model, bits 1 and 2 of its style
 * into the flipX and flipY flags, and its bold state into the rotated flag. Each click then flips
 * the model flag and applies the matching change to the view.
 */
package pro.capture.screenshot.mvp.presenter;

import android.text.Layout;
import android.view.View;

import pro.capture.screenshot.R;
import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.view.TextStyleView;

/**
 * 文本格式化操作.
 */
public class TextFormatPresenter extends EditPresenter<TextStyleView, EditModel> {

  public TextFormatPresenter(TextStyleView textStyleView) {
    super(textStyleView,
        new EditModel()
            .setAlignment(textStyleView.getAlignment2())
            .setFlipX((textStyleView.getTextStyle() & 1) != 0)
            .setFlipY((textStyleView.getTextStyle() & 2) != 0)
            .setRotated(textStyleView.isBold()));
  }

  @Override
  public void onClick(View target) {
    if (!isViewAttached()) {
      return;
    }

    int id = target.getId();
    switch (id) {
      case R.id.pt:
        // Each alignment case writes the same value to the model and the view.
        model.alignment.set(Layout.Alignment.ALIGN_CENTER);
        view.setAlignment2(Layout.Alignment.ALIGN_CENTER);
        break;
      case R.id.pu:
        model.alignment.set(Layout.Alignment.ALIGN_NORMAL);
        view.setAlignment2(Layout.Alignment.ALIGN_NORMAL);
        break;
      case R.id.pv:
        model.alignment.set(Layout.Alignment.ALIGN_OPPOSITE);
        view.setAlignment2(Layout.Alignment.ALIGN_OPPOSITE);
        break;
      case R.id.px:
        // The model flag, not the view's bit, decides the toggle. With style 3 and flipX true, the
        // style becomes 3 & ~1 = 2.
        final boolean flipX = model.flipX.get();
        model.flipX.set(!flipX);
        if (flipX) {
          view.setTextStyle(view.getTextStyle() & ~1);
        } else {
          view.setTextStyle(view.getTextStyle() | 1);
        }
        break;
      case R.id.q8:
        final boolean flipY = model.flipY.get();
        model.flipY.set(!flipY);
        if (flipY) {
          view.setTextStyle(view.getTextStyle() & ~2);
        } else {
          view.setTextStyle(view.getTextStyle() | 2);
        }
        break;
      case R.id.qh:
        final boolean rotated = model.rotated.get();
        model.rotated.set(!rotated);
        view.setBold(!rotated);
        break;
    }
  }
}
