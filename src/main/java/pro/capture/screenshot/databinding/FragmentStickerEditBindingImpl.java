/*
 * Binding for the sticker edit layout, which binds no expressions of its own and defers to the
 * included sticker segment. The constructors map three slots (root, include and pager), register
 * the include as a child and invalidate. Pending checks, invalidation, the lifecycle owner and
 * execution are then passed to that include. The edit-state and presenter setters only store their
 * values, and executeBindings just clears this binding's flags before running the include's
 * bindings.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import viewmodel.TextStyleViewModel;
import app.capture.listener.StickerEditListener;

import pro.capture.screenshot.R;

public class FragmentStickerEditBindingImpl extends FragmentStickerEditBinding {
   public static final IncludedLayouts sIncludes = new IncludedLayouts(3);
   public static final SparseIntArray sViewsWithIds;
   public final LinearLayout mboundView0;
   public long mDirtyFlags;

   static {
      // The include lands at slot 1 under the root, and the id map places the view pager at slot
      // 2, matching the casts in the second constructor.
      sIncludes.setIncludes(0, new String[]{"segment_edit_sticker"}, new int[]{1}, new int[]{R.layout.segment_edit_sticker});
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.sticker_view_pager, 2);
   }

   public FragmentStickerEditBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
   }

   public FragmentStickerEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // One observable slot is reserved; onFieldChange routes its id 0 to the sticker segment.
      super(bindingComponent, root, 1, (SegmentEditStickerBinding)bindings[1], (ViewPager)bindings[2]);
      this.mDirtyFlags = -1L;
      this.setContainedBinding(this.segmentEditSticker);
      this.mboundView0 = (LinearLayout)bindings[0];
      this.mboundView0.setTag(null);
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

      // Bindings are still pending when the include has work, even if this binding's flags are
      // clear.
      if (this.segmentEditSticker.hasPendingBindings()) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Bit 8 marks a full rebind here; the include is invalidated too because it tracks its
         // own flags.
         this.mDirtyFlags = 8L;
      }

      this.segmentEditSticker.invalidateAll();
      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      if (21 == variableId) {
         this.setEditState((TextStyleViewModel)variable);
      } else if (9 == variableId) {
         this.setPresenter((StickerEditListener)variable);
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   /**
    * Field id 0 sets bit 1 and returns true so the runtime requests a rebind; other field ids are
    * ignored.
    */
   public final boolean onSegmentStickerChanged(SegmentEditStickerBinding object, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch(localFieldId) {
         case 0:
            return this.onSegmentStickerChanged((SegmentEditStickerBinding)object, fieldId);
         default:
            return false;
      }
   }

   /**
    * Stores the value only: no dirty bit is set and no rebind is requested.
    */
   public void setEditState(TextStyleViewModel editState) {
      this.editState = editState;
   }

   public void setPresenter(StickerEditListener presenter) {
      this.presenter = presenter;
   }

   @Override
   public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      this.segmentEditSticker.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }

      // The include's pending bindings run on every pass, even though this binding writes no views
      // of its own.
      ViewDataBinding.executeBindingsOn(this.segmentEditSticker);
   }
}
