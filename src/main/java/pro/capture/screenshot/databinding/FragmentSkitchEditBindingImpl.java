/*
 * Drives the skitch edit panel from a TextStyleViewModel, a SkitchPresenter and an icon list.
 * Setters and observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits under the lock and reads the color, tool
 * and size observables. It re-registers them in local slots 0, 2 and 3 so later changes call back
 * through onFieldChange, then writes only the views whose bits were set. The included confirm bar
 * is a child binding, so invalidation, pending checks, the lifecycle owner and execution are all
 * forwarded to it.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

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

public class FragmentSkitchEditBindingImpl extends FragmentSkitchEditBinding {
   /**
    * Seven binding slots; the include below puts the confirm bar at slot 6 under the root at slot
    * 0. With sViewsWithIds null, the other slots come from views the runtime finds through their
    * layout tags, which the constructor then clears with setTag(null).
    */
   public static final IncludedLayouts sIncludes = new IncludedLayouts(7);
   public static final SparseIntArray sViewsWithIds;
   public final LinearLayout mboundView0;
   public long mDirtyFlags;
   /**
    * Cached click listener reused across rebinds; only its presenter reference is swapped.
    */
   public FragmentSkitchEditBindingImpl.SkitchClickListener mPresenterOnClickAndroidViewViewOnClickListener;

   static {
      sIncludes.setIncludes(0, new String[]{"segment_edit_confirm"}, new int[]{6}, new int[]{R.layout.segment_edit_confirm});
      sViewsWithIds = null;
   }

   public FragmentSkitchEditBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
   }

   public FragmentSkitchEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot order is fixed by the layout: 1 flexbox, 2 color selector, 3 checked icon, 4 icon
      // view, 5 horizontal selector, 6 confirm bar. The 4 reserves observable slots 0 to 3 used by
      // onFieldChange.
      super(bindingComponent, root, 4, (SegmentEditConfirmBinding)bindings[6], (ColorSelectorView)bindings[2], (IconicsImageView)bindings[4], (FlexboxLayout)bindings[1], (CheckedIconImageView)bindings[3], (HorizontalSelectView)bindings[5]);
      this.mDirtyFlags = -1L;
      // Marks the include as owned by this binding before any of its views are touched.
      this.setContainedBinding(this.segmentEditConfirm);
      this.mboundView0 = (LinearLayout)bindings[0];
      this.mboundView0.setTag(null);
      this.colorSelector.setTag(null);
      this.iconView.setTag(null);
      this.flexboxLayout.setTag(null);
      this.checkedIconView.setTag(null);
      this.horizontalSelect.setTag(null);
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

      // With no bits of its own pending, the include still has to be checked, because it keeps its
      // own dirty state.
      if (this.segmentEditConfirm.hasPendingBindings()) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Only bit 128 is set, yet every mask tested in executeBindings contains 128, so one pass
         // rewrites all views. The include is invalidated separately because its flags are its
         // own.
         this.mDirtyFlags = 128L;
      }

      this.segmentEditConfirm.invalidateAll();
      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Variable id 21 maps to the edit state, 9 to the presenter and 6 to the items; an unknown
      // id stores nothing and returns false.
      if (21 == variableId) {
         this.setEditState((TextStyleViewModel)variable);
      } else if (9 == variableId) {
         this.setPresenter((SkitchPresenter)variable);
      } else if (6 == variableId) {
         this.setItems((List)variable);
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   /**
    * Field id 0 is the value-change notice an ObservableInt sends. Only then is color bit 1 set
    * and true returned, which makes the runtime schedule a rebind.
    */
   public final boolean onColorChanged(ObservableInt object, int fieldId) {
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
    * Same pattern for the confirm bar, setting bit 2.
    */
   private boolean onSegmentConfirmChanged(SegmentEditConfirmBinding object, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Same pattern for the tool observable, setting bit 4 so the eraser check is recomputed.
    */
   private boolean onEraserChanged(ObservableInt object, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Same pattern for the size observable, setting bit 8 so only the selector size is rewritten.
    */
   public final boolean onSizeChanged(ObservableInt object, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 8L;
            return true;
         }
      } else {
         return false;
      }
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Local field ids are the slots passed to updateRegistration: 0 color, 2 tool, 3 size, plus
      // 1 for the confirm bar. Other ids report no change.
      switch(localFieldId) {
         case 0:
            return this.onColorChanged((ObservableInt)object, fieldId);
         case 1:
            return this.onSegmentConfirmChanged((SegmentEditConfirmBinding)object, fieldId);
         case 2:
            return this.onEraserChanged((ObservableInt)object, fieldId);
         case 3:
            return this.onSizeChanged((ObservableInt)object, fieldId);
         default:
            return false;
      }
   }

   /**
    * Each setter stores its value, sets its own bit, notifies with the same id used in setVariable
    * and requests a rebind. A new edit state sets bit 16, which every observable mask contains, so
    * all three observables are re-read and re-registered.
    */
   public void setEditState(TextStyleViewModel editState) {
      this.editState = editState;
      synchronized(this) {
         this.mDirtyFlags |= 16L;
      }

      this.notifyPropertyChanged(21);
      super.requestRebind();
   }

   public void setPresenter(SkitchPresenter presenter) {
      this.presenter = presenter;
      synchronized(this) {
         this.mDirtyFlags |= 32L;
      }

      this.notifyPropertyChanged(9);
      super.requestRebind();
   }

   @Override
   public void setItems(List<IconItem> items) {
      this.items = items;
      synchronized(this) {
         this.mDirtyFlags |= 64L;
      }

      this.notifyPropertyChanged(6);
      super.requestRebind();
   }

   @Override
   public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      this.segmentEditConfirm.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   public void executeBindings() {
      // Dirty bits: 1 color, 2 confirm segment, 4 tool, 8 size, 16 edit state, 32 presenter, 64 items, 128 full rebind
      long dirtyFlags;
      synchronized(this) {
         // Taking and clearing the bits under the lock means a change raised while views are
         // written sets fresh bits and triggers another pass instead of being lost.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      TextStyleViewModel editState = this.editState;
      SkitchPresenter presenter = this.presenter;
      List<IconItem> items = this.items;
      boolean eraserEnabledEraser = false;
      int colorStateK = 0;
      int sizeStateK = 0;
      FragmentSkitchEditBindingImpl.SkitchClickListener presenterOnClickAndroidViewViewOnClickListener = null;
      // 157 is 1+4+8+16+128, so any observable bit, a new edit state or a full rebind enters this
      // block. Example: a size change alone (8) passes here, fails the 145 and 148 checks, and
      // only sizeState is re-read.
      if ((dirtyFlags & 157L) != 0L) {
         ObservableInt colorState = null;
         if ((dirtyFlags & 145L) != 0L) {
            if (editState != null) {
               colorState = editState.colorState;
            }

            // Runs even when colorState is null, dropping the listener on a previous edit state's
            // observable; a missing state leaves the color at 0.
            this.updateRegistration(0, colorState);
            if (colorState != null) {
               colorStateK = colorState.get();
            }
         }

         ObservableInt toolState = null;
         if ((dirtyFlags & 148L) != 0L) {
            if (editState != null) {
               toolState = editState.toolState;
            }

            this.updateRegistration(2, toolState);
            int toolStateInt = 0;
            if (toolState != null) {
               toolStateInt = toolState.get();
            }

            // A missing tool state reads as 0, which fails the comparison with R.id.skitch_eraser,
            // so the icon is unchecked.
            eraserEnabledEraser = toolStateInt == R.id.skitch_eraser;
         }

         ObservableInt sizeState = null;
         if ((dirtyFlags & 152L) != 0L) {
            if (editState != null) {
               sizeState = editState.sizeState;
            }

            this.updateRegistration(3, sizeState);
            if (sizeState != null) {
               sizeStateK = sizeState.get();
            }
         }
      }

      // 160 is 32+128: the listener is rebuilt for a new presenter or a full rebind.
      long presenterDirty = dirtyFlags & 160L;
      // With a null presenter the listener stays null, so the writes below clear the click
      // handlers instead of leaving ones tied to the old presenter.
      if (presenterDirty != 0L && presenter != null) {
         FragmentSkitchEditBindingImpl.SkitchClickListener oldPresenter = this.mPresenterOnClickAndroidViewViewOnClickListener;
         if (oldPresenter == null) {
            oldPresenter = new FragmentSkitchEditBindingImpl.SkitchClickListener();
            this.mPresenterOnClickAndroidViewViewOnClickListener = oldPresenter;
         }

         // withPresenter returns the same cached instance for a non-null presenter, so no new
         // object is created per pass.
         presenterOnClickAndroidViewViewOnClickListener = oldPresenter.withPresenter(presenter);
      }

      if (presenterDirty != 0L) {
         this.colorSelector.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
         this.iconView.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
         this.checkedIconView.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
         this.horizontalSelect.setPresenter(presenter);
      }

      // Each view write uses the same mask as the value it needs. For example, a color-only change
      // (1) calls setColor alone, and the locals still at 0 or false are never written.
      if ((dirtyFlags & 145L) != 0L) {
         this.colorSelector.setColor(colorStateK);
      }

      if ((dirtyFlags & 152L) != 0L) {
         this.colorSelector.setSize(sizeStateK);
      }

      if ((dirtyFlags & 148L) != 0L) {
         this.checkedIconView.setChecked(eraserEnabledEraser);
      }

      // 192 is 64+128: the list is pushed after setItems or on a full rebind.
      if ((dirtyFlags & 192L) != 0L) {
         this.horizontalSelect.setItems(items);
      }

      // Only a full rebind resets the selection to the pencil tool; item or presenter updates keep
      // the current selection.
      if ((dirtyFlags & 128L) != 0L) {
         this.horizontalSelect.setSelectedId(R.id.skitch_pencil);
      }

      // Runs the include's pending bindings after this binding's own writes.
      ViewDataBinding.executeBindingsOn(this.segmentEditConfirm);
   }

   public static class SkitchClickListener implements View.OnClickListener {
      public SkitchPresenter presenter;

      /**
       * Returns null for a null presenter, so the caller installs no listener at all.
       */
      public FragmentSkitchEditBindingImpl.SkitchClickListener withPresenter(SkitchPresenter value) {
         this.presenter = value;
         return value == null ? null : this;
      }

      @Override
      public void onClick(View arg0) {
         // The color selector, icon view and checked icon share this one handler, so the presenter
         // receives the clicked view itself.
         this.presenter.onClick(arg0);
      }
   }
}
