/*
 * A preference category with an optional action button whose label comes from the actionText
 * attribute. Each bind fills the button found by id with the label and shows it only when the
 * label is non-empty. The button is enabled only when it is shown and buttonEnabled is set, and
 * clickListener is attached on every bind. The fields are read only during binding, so changes
 * appear after the next bind.
 */
package com.bravolia.module.kernel.widget.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.preference.PreferenceCategory;

import androidx.preference.PreferenceViewHolder;

import com.bravolia.module.kernel.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RightActionPreferenceCategory extends PreferenceCategory {
   public String buttonText;
   public boolean buttonEnabled;
   public View.OnClickListener clickListener;

   public RightActionPreferenceCategory(Context context, AttributeSet attrs) {
      // Mask 12 sets bits 4 and 8, so defStyleAttr becomes 0 and defStyleRes becomes
      // R.attr.preferenceCategoryStyle, while attrs is kept.
      this(context, attrs, 0, 0, 12, (DefaultConstructorMarker)null);
   }

   public RightActionPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
      TypedArray styled = context.obtainStyledAttributes(attrs, R.styleable.RightActionPreferenceCategory, defStyleAttr, defStyleRes);
      this.buttonText = styled.getString(R.styleable.RightActionPreferenceCategory_actionText);
      // The typed array is recycled once the string has been copied out.
      styled.recycle();
   }

   // replaces each argument whose bit is set in mask with its default
   public RightActionPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? R.attr.preferenceCategoryStyle : defStyleRes);
   }

   @Override
   public void onBindViewHolder(PreferenceViewHolder holder) {
      super.onBindViewHolder(holder);
      View view = holder.findViewById(R.id.actionButton);
      Button button;
      // Without a Button under actionButton, the rest of the bind is skipped.
      if (view instanceof Button) {
         button = (Button)view;
      } else {
         button = null;
      }

      if (button != null) {
         String text = this.buttonText;
         String shownText = text;
         if (text == null) {
            shownText = "";
         }

         button.setText(shownText);
         boolean isEmpty;
         if (this.buttonText != null && this.buttonText.length() != 0) {
            isEmpty = false;
         } else {
            isEmpty = true;
         }

         byte visibility;
         if (!isEmpty) {
            visibility = 0;
         } else {
            // 0 is View.VISIBLE and 8 is View.GONE, so a null or empty label removes the button
            // from the layout.
            visibility = 8;
         }

         button.setVisibility(visibility);
         boolean enabled;
         if (button.getVisibility() == 0 && this.buttonEnabled) {
            enabled = true;
         } else {
            enabled = false;
         }

         button.setEnabled(enabled);
         // Set on every bind, so a null listener clears any earlier one.
         button.setOnClickListener(this.clickListener);
      }

   }
}
