/*
 * Toggles text alignment, bold, italic and underline on a TextStyleView, keeping a
 * TextStyleViewModel in step. Each click flips or sets the model field and then applies the
 * matching change to the view. Bold and italic are bits of one Typeface style int, and each is
 * changed without touching the other bit.
 */
package app.capture.listener;

import android.graphics.Typeface;
import android.text.Layout.Alignment;
import android.view.View;

import app.input.TextStyleView;

import viewmodel.TextStyleViewModel;

import pro.capture.screenshot.R;

public class TextStyleListener extends BaseEditPresenter<TextStyleView, TextStyleViewModel> {

    public TextStyleListener(TextStyleView view) {
        // Bold and italic are read as Typeface bits of getTextStyle() (BOLD = 1, ITALIC = 2).
        // Underline comes from isTextUnderline().
        super(view, new TextStyleViewModel().setAlignment(view.getAlignment2())
                .setBold((view.getTextStyle() & Typeface.BOLD) != 0)
                .setItalic((view.getTextStyle() & Typeface.ITALIC) != 0)
                .setUnderline(view.isTextUnderline()));
    }


    @Override
    public void onClick(View v) {
        if (!isViewAttached()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.text_align_left) {
            // Left maps to ALIGN_NORMAL and right maps to ALIGN_OPPOSITE, which are Layout's start
            // and end alignments.
            state.alignment.set(Alignment.ALIGN_NORMAL);
            view.setAlignment2(Alignment.ALIGN_NORMAL);
        } else if (id == R.id.text_align_center) {
            state.alignment.set(Alignment.ALIGN_CENTER);
            view.setAlignment2(Alignment.ALIGN_CENTER);
        } else if (id == R.id.text_align_right) {
            state.alignment.set(Alignment.ALIGN_OPPOSITE);
            view.setAlignment2(Alignment.ALIGN_OPPOSITE);
        } else if (id == R.id.text_bold) {
            boolean help = state.bold.get();
            state.bold.set(!help);
            // The old model flag decides the direction: true means bold was on, so the bold bit is
            // cleared.
            if (help) {
                // Masking with -2 clears only bit 0: style 3 (bold italic) & -2 = 2, which leaves
                // italic.
                view.setTextStyle(view.getTextStyle() & -2);
            } else {
                view.setTextStyle(view.getTextStyle() | Typeface.BOLD);
            }
        } else if (id == R.id.text_italic) {
            boolean help = state.italic.get();
            state.italic.set(!help);
            if (help) {
                // Masking with -3 clears only bit 1: style 3 & -3 = 1, which leaves bold.
                view.setTextStyle(view.getTextStyle() & -3);
            } else {
                view.setTextStyle(view.getTextStyle() | Typeface.ITALIC);
            }
        } else if (id == R.id.text_underline) {
            boolean help = state.underline.get();
            state.underline.set(!help);
            view.setTextUnderline(!help);
        }
    }
}
