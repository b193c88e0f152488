/*
 * Declares the binding for the fragment_spotlight_edit layout. It keeps final references to the
 * included confirm-bar binding and four checkable tool buttons: circle, mosaic, draw and rect. The
 * edit state and listener fields are filled by the concrete subclass, which uses them for the
 * buttons' checked state and click handling. The static inflate methods let the data-binding
 * runtime create that subclass.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import viewmodel.TextStyleViewModel;
import app.capture.listener.SpotlightEditListener;

import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.CheckedIconImageView;

public abstract class FragmentSpotlightEditBinding extends ViewDataBinding {
   public final SegmentEditConfirmBinding segmentEditConfirm;
   public final CheckedIconImageView circleButton;
   public final CheckedIconImageView mosaicButton;
   public final CheckedIconImageView drawButton;
   public final CheckedIconImageView rectButton;
   public TextStyleViewModel editState;
   public SpotlightEditListener presenter;

   public FragmentSpotlightEditBinding(Object dataBindingComponent, View root, int localFieldCount, SegmentEditConfirmBinding segmentEditConfirm, CheckedIconImageView circleButton, CheckedIconImageView mosaicButton, CheckedIconImageView drawButton, CheckedIconImageView rectButton) {
      super(dataBindingComponent, root, localFieldCount);
      this.segmentEditConfirm = segmentEditConfirm;
      this.circleButton = circleButton;
      this.mosaicButton = mosaicButton;
      this.drawButton = drawButton;
      this.rectButton = rectButton;
   }

   /**
    * Falls back to the default binding component; the four-argument form casts the runtime's
    * result to this type.
    */
   public static FragmentSpotlightEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static FragmentSpotlightEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      return (FragmentSpotlightEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_spotlight_edit, root, attachToRoot, component);
   }
}
