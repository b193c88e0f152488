/*
 * Declares the binding for the fragment_sticker_edit layout. It holds the included sticker segment
 * binding and the sticker ViewPager, plus edit-state and listener fields that the concrete
 * subclass stores. The static inflate methods hand the layout id to the data-binding runtime,
 * which builds and returns that subclass.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import viewmodel.TextStyleViewModel;
import app.capture.listener.StickerEditListener;

import pro.capture.screenshot.R;

public abstract class FragmentStickerEditBinding extends ViewDataBinding {
   public final SegmentEditStickerBinding segmentEditSticker;
   public final ViewPager stickerViewPager;
   public TextStyleViewModel editState;
   public StickerEditListener presenter;

   public FragmentStickerEditBinding(Object dataBindingComponent, View root, int localFieldCount, SegmentEditStickerBinding segmentEditSticker, ViewPager stickerViewPager) {
      super(dataBindingComponent, root, localFieldCount);
      this.segmentEditSticker = segmentEditSticker;
      this.stickerViewPager = stickerViewPager;
   }

   /**
    * Uses the default binding component; the overload accepts a caller-supplied one and casts the
    * result.
    */
   public static FragmentStickerEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static FragmentStickerEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      return (FragmentStickerEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sticker_edit, root, attachToRoot, component);
   }
}
