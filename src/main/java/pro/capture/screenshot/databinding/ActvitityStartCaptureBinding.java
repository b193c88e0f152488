/*
 * Declares the binding for the capture start screen. It holds the capture card view and the two
 * bound variables, a CaptureState and a MainActivityPresenter. It inflates its layout through the
 * data binding runtime, and the concrete subclass fills the views from those variables.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pro.capture.core.mvp.model.CaptureState;

import pro.capture.screenshot.R;
import pro.capture.screenshot.mvp.presenter.MainActivityPresenter;

public abstract class ActvitityStartCaptureBinding extends ViewDataBinding{
  public final CardView captureCard;
  public CaptureState mCaptureState;
  public MainActivityPresenter mPresenter;
  /**
   * The toolbar argument is not kept in a field; only the card is.
   */
  public ActvitityStartCaptureBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, CardView captureCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.captureCard = captureCard;
  }

  /**
   * Uses the default binding component, then defers to the overload below, which casts the result
   * of inflateInternal to this type.
   */
  public static ActvitityStartCaptureBinding inflate(LayoutInflater inflater,
       ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActvitityStartCaptureBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ActvitityStartCaptureBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ae, root, attachToRoot, component);
  }
}
