/*
 * Maps one observable tool id from a TextStyleViewModel onto the spotlight edit buttons and wires
 * a SpotlightEditListener to their clicks. Setters and onFieldChange callbacks only set bits and
 * request a rebind. executeBindings takes and clears the bits under the lock, re-registers the
 * tool observable in slot 1 and compares its value with the circle, draw, rect and mosaic-eraser
 * ids. It then writes checked state, alpha and listeners only for the parts whose bits were set.
 * Invalidation, pending checks, the lifecycle owner and execution are passed on to the included
 * confirm bar.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import viewmodel.TextStyleViewModel;
import app.capture.listener.SpotlightEditListener;

import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.CheckedIconImageView;

public class FragmentSpotlightEditBindingImpl extends FragmentSpotlightEditBinding {
   /**
    * Seven slots: the confirm-bar include sits at 6 under the root at 0. With no id map, the inner
    * layout and buttons come from their layout tags.
    */
   public static final IncludedLayouts sIncludes = new IncludedLayouts(7);
   public static final SparseIntArray sViewsWithIds;
   public final LinearLayout mboundView0;
   public final LinearLayout mboundView1;
   public long mDirtyFlags;
   public FragmentSpotlightEditBindingImpl.SpotlightClickListener mPresenterOnClickAndroidViewViewOnClickListener;

   static {
      sIncludes.setIncludes(0, new String[]{"segment_edit_confirm"}, new int[]{6}, new int[]{R.layout.segment_edit_confirm});
      sViewsWithIds = null;
   }

   public FragmentSpotlightEditBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
   }

   public FragmentSpotlightEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot order: 1 inner layout, 2 mosaic, 3 circle, 4 rect, 5 draw, 6 confirm bar. The 2
      // reserves observable slots 0 and 1.
      super(bindingComponent, root, 2, (SegmentEditConfirmBinding)bindings[6], (CheckedIconImageView)bindings[3], (CheckedIconImageView)bindings[2], (CheckedIconImageView)bindings[5], (CheckedIconImageView)bindings[4]);
      this.mDirtyFlags = -1L;
      this.setContainedBinding(this.segmentEditConfirm);
      this.mboundView0 = (LinearLayout)bindings[0];
      this.mboundView0.setTag(null);
      this.mboundView1 = (LinearLayout)bindings[1];
      this.mboundView1.setTag(null);
      this.circleButton.setTag(null);
      this.mosaicButton.setTag(null);
      this.drawButton.setTag(null);
      this.rectButton.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      // The include keeps separate flags, so it can still need a pass when this binding has none.
      if (this.segmentEditConfirm.hasPendingBindings()) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Bit 16 is in both masks read by executeBindings (22 and 24), so this one bit refreshes
         // the buttons and the listeners together.
         this.mDirtyFlags = 16L;
      }

      this.segmentEditConfirm.invalidateAll();
      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Id 21 selects the edit state and 9 the presenter, the same ids as in the skitch binding;
      // anything else returns false.
      if (21 == variableId) {
         this.setEditState((TextStyleViewModel)variable);
      } else if (9 == variableId) {
         this.setPresenter((SpotlightEditListener)variable);
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   /**
    * Field id 0 is the value-change notice; it sets bit 1 and returns true so a rebind follows.
    */
   private boolean onSegmentConfirmChanged(SegmentEditConfirmBinding object, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Sets bit 2 when the tool ObservableInt changes, which the 22 mask in executeBindings picks
    * up.
    */
   private boolean onEditStateChanged(ObservableInt object, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      } else {
         return false;
      }
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Slot 0 is the confirm bar and slot 1 the tool observable registered in executeBindings;
      // other ids report no change.
      switch(localFieldId) {
         case 0:
            return this.onSegmentConfirmChanged((SegmentEditConfirmBinding)object, fieldId);
         case 1:
            return this.onEditStateChanged((ObservableInt)object, fieldId);
         default:
            return false;
      }
   }

   /**
    * Bit 4 makes the next pass re-read and re-register the tool observable of the new state.
    */
   public void setEditState(TextStyleViewModel editState) {
      this.editState = editState;
      synchronized(this) {
         this.mDirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(21);
      super.requestRebind();
   }

   /**
    * Bit 8 is matched only by the 24 mask, so a new presenter rewires clicks without touching
    * checked states.
    */
   public void setPresenter(SpotlightEditListener presenter) {
      this.presenter = presenter;
      synchronized(this) {
         this.mDirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(9);
      super.requestRebind();
   }

   @Override
   public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      this.segmentEditConfirm.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   public void executeBindings() {
      // Dirty bits: 1 confirm segment, 2 tool, 4 edit state, 8 presenter, 16 full rebind; 32/64 mark the alpha branch
      long dirtyFlags;
      synchronized(this) {
         // Copying and resetting under the lock means a change raised while views are written sets
         // new bits and causes a later pass.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      TextStyleViewModel editState = this.editState;
      int editStateToolStateK = 0;
      boolean editStateToolStateIntCircle = false;
      float mosaicButtonViewAlpha = 0.0F;
      boolean editStateToolStateIntSpotlight = false;
      boolean editStateToolStateIntRect = false;
      SpotlightEditListener presenter = this.presenter;
      FragmentSpotlightEditBindingImpl.SpotlightClickListener presenterOnClickAndroidViewViewOnClickListener = null;
      // 22 is 2+4+16: a tool change, a new edit state or a full rebind. Example: a tool id equal
      // to R.id.spotlight_rect sets only the rect flag, so circle and draw are unchecked and the
      // mosaic alpha stays 1.0.
      if ((dirtyFlags & 22L) != 0L) {
         ObservableInt editStateToolState = null;
         if (editState != null) {
            editStateToolState = editState.toolState;
         }

         // Called even with a null observable so a replaced edit state stops delivering changes; a
         // null state reads as tool 0 and matches no button.
         this.updateRegistration(1, editStateToolState);
         if (editStateToolState != null) {
            editStateToolStateK = editStateToolState.get();
         }

         boolean isSpotlight = editStateToolStateK == R.id.spotlight_draw;
         // Selecting the mosaic eraser dims the mosaic button to 0.3 alpha; every other tool keeps
         // it fully opaque.
         boolean isEraser = editStateToolStateK == R.id.mosaic_eraser;
         editStateToolStateIntRect = editStateToolStateK == R.id.spotlight_rect;
         editStateToolStateIntCircle = editStateToolStateK == R.id.spotlight_circle;
         if ((dirtyFlags & 22L) != 0L) {
            if (isEraser) {
               dirtyFlags |= 64L;
            } else {
               dirtyFlags |= 32L;
            }
         }

         if (isEraser) {
            mosaicButtonViewAlpha = 0.3F;
         } else {
            mosaicButtonViewAlpha = 1.0F;
         }

         if (isSpotlight) {
            editStateToolStateIntSpotlight = true;
         } else {
            editStateToolStateIntSpotlight = false;
         }
      }

      // 24 is 8+16: listeners are rebuilt for a new presenter or a full rebind.
      long presenterDirty = dirtyFlags & 24L;
      // A null presenter leaves the listener null, which removes the click handlers from all four
      // buttons below.
      if (presenterDirty != 0L && presenter != null) {
         FragmentSpotlightEditBindingImpl.SpotlightClickListener oldPresenter = this.mPresenterOnClickAndroidViewViewOnClickListener;
         if (oldPresenter == null) {
            oldPresenter = new FragmentSpotlightEditBindingImpl.SpotlightClickListener();
            this.mPresenterOnClickAndroidViewViewOnClickListener = oldPresenter;
         }

         presenterOnClickAndroidViewViewOnClickListener = oldPresenter.withPresenter(presenter);
      }

      if (presenterDirty != 0L) {
         this.circleButton.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
         this.mosaicButton.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
         this.drawButton.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
         this.rectButton.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
      }

      if ((dirtyFlags & 22L) != 0L) {
         this.circleButton.setChecked(editStateToolStateIntCircle);
         this.drawButton.setChecked(editStateToolStateIntSpotlight);
         this.rectButton.setChecked(editStateToolStateIntRect);
         // View.setAlpha exists only from API level 11, so older builds keep the default alpha.
         if (ViewDataBinding.getBuildSdkInt() >= 11) {
            this.mosaicButton.setAlpha(mosaicButtonViewAlpha);
         }
      }

      // Runs the include's pending bindings last, after this layout's own views.
      ViewDataBinding.executeBindingsOn(this.segmentEditConfirm);
   }

   public static class SpotlightClickListener implements View.OnClickListener {
      public SpotlightEditListener presenter;

      public FragmentSpotlightEditBindingImpl.SpotlightClickListener withPresenter(SpotlightEditListener value) {
         this.presenter = value;
         // Null input returns null, so the binding installs no listener.
         return value == null ? null : this;
      }

      @Override
      public void onClick(View arg0) {
         // All four buttons share this one handler, so the presenter receives the clicked view
         // itself.
         this.presenter.onClick(arg0);
      }
   }
}
