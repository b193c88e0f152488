package app.viewbind;

import android.view.View;

/**
 * Click callback set on data-binding layouts (variable "handler"); item is the bound model, or
 * null when the layout has none.
 */
public interface ClickHandler {
    void onClick(View view, Object item);
}
