/*
 * Keeps at most one two-state child of the category checked and stores the chosen child's key as
 * this preference's string value. When a CheckStatePreference child is turned on,
 * onPreferenceChange checks it exclusively and persists its key. The stored key is reapplied
 * without persisting whenever the hierarchy changes.
 */
package com.bravolia.module.kernel.widget.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.TwoStatePreference;

import kotlin.jvm.internal.Intrinsics;

public final class CheckStateGroupPreference extends PreferenceCategory implements Preference.OnPreferenceChangeListener {
   public String selectedKey;

   public CheckStateGroupPreference(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   // checks only the given preference among the two-state children and persists its key
   public final void checkExclusive(Preference selected, boolean persist) {
      int count = this.getPreferenceCount();

      for(int i = 0; i < count; ++i) {
         Preference child = this.getPreference(i);
         if (child instanceof TwoStatePreference) {
            boolean isSelected = Intrinsics.areEqual(child, selected);
            TwoStatePreference twoState = (TwoStatePreference)child;
            twoState.setChecked(isSelected);
            // The key is stored only when the change listener accepts it; the checked states are
            // set either way.
            if (isSelected && persist && this.callChangeListener(twoState.getKey())) {
               this.selectedKey = twoState.getKey();
               this.persistString(twoState.getKey());
            }
         }
      }

   }

   @Override
   public boolean onPreferenceChange(Preference preference, Object newValue) {
      boolean result;
      if (preference instanceof CheckStatePreference && Intrinsics.areEqual(newValue, true)) {
         this.checkExclusive(preference, true);
         // false rejects the child's own change, since checkExclusive has already set its state;
         // every other change is let through.
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   @Override
   public void notifyHierarchyChanged() {
      super.notifyHierarchyChanged();
      String key = this.selectedKey;
      if (key != null) {
         // If no child has the key, findPreference yields null and every two-state child ends up
         // unchecked.
         this.checkExclusive(this.findPreference(key), false);
      }

   }

   @Override
   public Object onGetDefaultValue(TypedArray a, int index) {
      return a.getString(index);
   }

   @Override
   public void onSetInitialValue(Object defaultValue) {
      // The persisted key wins; the default from onGetDefaultValue is used only when nothing is
      // stored.
      this.selectedKey = this.getPersistedString((String)defaultValue);
   }
}
