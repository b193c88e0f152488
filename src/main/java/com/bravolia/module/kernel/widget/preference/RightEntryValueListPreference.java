/*
 * A list preference that shows the label of its current entry in a valueText view inside its
 * widget layout, refreshed each time it is bound.
 */
package com.bravolia.module.kernel.widget.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.ListPreference;

import androidx.preference.PreferenceViewHolder;

import com.bravolia.module.kernel.R;

public final class RightEntryValueListPreference extends ListPreference {
   public RightEntryValueListPreference(Context context, AttributeSet attrs) {
      super(context, attrs);
      int layoutRes = R.layout.right_value_widget;
      this.setWidgetLayoutResource(layoutRes);
   }

   @Override
   public void onBindViewHolder(PreferenceViewHolder holder) {
      super.onBindViewHolder(holder);
      View view = holder.findViewById(R.id.valueText);
      TextView valueView;
      if (view instanceof TextView) {
         valueView = (TextView)view;
      } else {
         valueView = null;
      }

      if (valueView != null) {
         // getEntry gives the label matching the current value, or null when none matches, which
         // leaves the view without text.
         valueView.setText(this.getEntry());
      }

   }
}
