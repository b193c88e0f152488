/*
 * A plain preference that shows the value field as text in its right-hand widget and hides that
 * text when the value is null or empty; changes to value appear after the next bind.
 */
package com.bravolia.module.kernel.widget.preference;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;

import androidx.preference.PreferenceViewHolder;

import com.bravolia.module.kernel.R;

public final class RightStringValuePreference extends Preference {
   public String value;

   public RightStringValuePreference(Context context, AttributeSet attrs) {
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
         String current = this.value;
         String shownText = current;
         // Null becomes an empty string before it is set on the view.
         if (current == null) {
            shownText = "";
         }

         valueView.setText(shownText);
         boolean empty = TextUtils.isEmpty(this.value);
         byte visibility;
         if (!empty) {
            visibility = 0;
         } else {
            visibility = 8;
         }

         // 8 is View.GONE, so an empty value gives up its space, while 0 shows it.
         valueView.setVisibility(visibility);
      }

   }
}
