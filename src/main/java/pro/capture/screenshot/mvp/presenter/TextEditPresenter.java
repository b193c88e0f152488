/*
 * Turns clicks into calls on a BrushView: brush and eraser start, move and end, a brush hide, and
 * cancel or dispatch with the fixed id R.id.j4. The model starts with smooth edges on and a label
 * read from a string resource.
 */
package pro.capture.screenshot.mvp.presenter;

import android.view.View;

import pro.capture.screenshot.R;
import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.view.BrushView;
import pro.capture.screenshot.util.SystemUtils;

/**
 * 文本编辑.
 */
public class TextEditPresenter extends EditPresenter<BrushView, EditModel> {

  public TextEditPresenter(BrushView brushView) {
    super(brushView, new EditModel().setSmoothEdges(true).setLabel(SystemUtils.getString(R.string.b7)));
  }

  @Override
  public void onClick(View target) {
    // Once the view has detached, clicks do nothing.
    if (!isViewAttached()) {
      return;
    }

    int id = target.getId();
    // Ids not listed here have no effect.
    switch (id) {
      case R.id.ev:
        view.cancel(R.id.j4);
        break;
      case R.id.ew:
        view.dispatch(R.id.j4);
        break;
      case R.id.pw:
        view.onEraserStart();
        break;
      case R.id.pz:
        view.onBrushEnd();
        break;
      case R.id.q0:
        view.onBrushHide();
        break;
      case R.id.q4:
        view.onBrushMove();
        break;
      case R.id.qa:
        view.onEraserMove();
        break;
      case R.id.qd:
        view.onBrushStart();
        break;
      case R.id.qf:
        view.onEraserEnd();
        break;
    }
  }

}
