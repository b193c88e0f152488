/*
 * Declares the binding for the key capture segment, which binds only a CaptureState.
 * ActvitityStartCaptureBindingImpl includes it in slot 5, sets the visibility of its root and
 * passes it the state.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pro.capture.core.mvp.model.CaptureState;

import pro.capture.screenshot.R;

public abstract class SegmentCaptureKeyBinding extends ViewDataBinding{
  public SegmentCaptureKeyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  /**
   * The parent calls this whenever it receives a new state or is fully invalidated.
   */
  public abstract void setCaptureState(CaptureState captureState);

  public static SegmentCaptureKeyBinding inflate(LayoutInflater inflater,
       ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SegmentCaptureKeyBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (SegmentCaptureKeyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.f4, root, attachToRoot, component);
  }
}
