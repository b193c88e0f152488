package com.bravolia.module.kernel.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The step marker of a permission guide: shows the step's number, which the guide renumbers when
 * an earlier step is hidden.
 */
public class ArrowIndicateView extends AppCompatTextView {

    public ArrowIndicateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicateText(String text) {
        setText(text);
    }
}
