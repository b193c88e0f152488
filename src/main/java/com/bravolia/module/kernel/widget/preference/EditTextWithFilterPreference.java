package com.bravolia.module.kernel.widget.preference;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.preference.EditTextPreference;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.text.StringsKt;

public final class EditTextWithFilterPreference extends EditTextPreference implements EditTextPreference.OnBindEditTextListener {
   public static final EditTextWithFilterPreference.Companion Companion = new EditTextWithFilterPreference.Companion((DefaultConstructorMarker)null);
   public final InputFilter controlCharFilter;
   public final InputFilter filenameFilter;

   public EditTextWithFilterPreference(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.filenameFilter = (source, start, end, dest, dstart, dend) -> filterFilenameChars$lambda$1(source, start, end, dest, dstart, dend);
      this.controlCharFilter = (source, start, end, dest, dstart, dend) -> filterControlChars$lambda$2(source, start, end, dest, dstart, dend);
      this.setOnBindEditTextListener(this);
   }

   // rejects the input when it holds a surrogate (19) or other-symbol (28) character
   public static final CharSequence filterControlChars$lambda$2(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      int index;
      for(index = start; index < end; ++index) {
         int type = Character.getType(source.charAt(index));
         // Returning empty text discards the whole insertion; returning null keeps source as
         // typed.
         if (type == 19 || type == 28) {
            source = "";
            return source;
         }
      }

      source = null;
      return source;
   }

   // drops the characters that are not allowed in file names
   public static final CharSequence filterFilenameChars$lambda$1(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      // Every character of the inserted range is checked; e.g. source "name?" becomes "name", and
      // "a?b" becomes "ab".
      StringBuilder kept = new StringBuilder();
      for(int index = start; index < end; ++index) {
         if (StringsKt.indexOf("|\\?*<\":>+[]/'", source.charAt(index), 0, false) < 0) {
            kept.append(source.charAt(index));
         }
      }

      return kept.length() == end - start ? null : kept;
   }

   @Override
   public void onBindEditText(EditText editText) {
      if (this.getText() != null) {
         String text = this.getText();
         // Puts the cursor after the current text; when there is none, the selection is left
         // alone.
         editText.setSelection(text != null ? text.length() : 0);
      }

      // Filters run in order, so the control-character check sees the text after the filename
      // characters were dropped.
      editText.setFilters(new InputFilter[]{this.filenameFilter, this.controlCharFilter});
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
