/*
 * Declares the binding for the fragment_skitch_edit layout. It keeps final references to the
 * included confirm-bar binding, the color selector, the two icon views, the flexbox and the
 * horizontal selector. Three mutable fields hold the edit state, the click presenter and the icon
 * list, which the concrete subclass pushes into those views when it rebinds. setItems is abstract
 * so the subclass can flag the list dirty as well as store it. The static inflate methods let the
 * data-binding runtime build that subclass.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.mikepenz.iconics.view.IconicsImageView;

import viewmodel.TextStyleViewModel;
import app.capture.listener.SkitchPresenter;
import app.screenshot.model.IconItem;

import java.util.List;

import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.CheckedIconImageView;
import pro.capture.screenshot.widget.ColorSelectorView;
import pro.capture.screenshot.widget.HorizontalSelectView;

public abstract class FragmentSkitchEditBinding extends ViewDataBinding {
   public final SegmentEditConfirmBinding segmentEditConfirm;
   public final ColorSelectorView colorSelector;
   public final IconicsImageView iconView;
   public final FlexboxLayout flexboxLayout;
   public final CheckedIconImageView checkedIconView;
   public final HorizontalSelectView horizontalSelect;
   public TextStyleViewModel editState;
   public SkitchPresenter presenter;
   public List<IconItem> items;

   public FragmentSkitchEditBinding(Object dataBindingComponent, View root, int localFieldCount, SegmentEditConfirmBinding segmentEditConfirm, ColorSelectorView colorSelector, IconicsImageView iconView, FlexboxLayout flexboxLayout, CheckedIconImageView checkedIconView, HorizontalSelectView horizontalSelect) {
      super(dataBindingComponent, root, localFieldCount);
      this.segmentEditConfirm = segmentEditConfirm;
      this.colorSelector = colorSelector;
      this.iconView = iconView;
      this.flexboxLayout = flexboxLayout;
      this.checkedIconView = checkedIconView;
      this.horizontalSelect = horizontalSelect;
   }

   /**
    * Implementations must both store the list and mark it for the next rebind; assigning the field
    * alone leaves the selector unchanged until some later full rebind.
    */
   public abstract void setItems(List<IconItem> items);

   public static FragmentSkitchEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static FragmentSkitchEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      // Casts whatever inflateInternal builds for fragment_skitch_edit; this overload lets a
      // caller supply its own component.
      return (FragmentSkitchEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_skitch_edit, root, attachToRoot, component);
   }
}
