/*
 * An EditText that lets a listener see key events before the input method does. If the listener
 * returns true, the event is consumed; otherwise normal pre-IME dispatch runs.
 */
package pro.capture.screenshot.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public final class InputEditText extends AppCompatEditText {
    public KeyEventPreImeListener onKeyEventPreImeListener;

    public InputEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        KeyEventPreImeListener listener = onKeyEventPreImeListener;
        // The || short-circuits, so super is skipped whenever the listener consumes the event.
        return (listener != null ? listener.onKeyEvent(this, event) : false) ||
                super.dispatchKeyEventPreIme(event);
    }

    public final KeyEventPreImeListener getOnKeyEventPreImeListener() {
        return onKeyEventPreImeListener;
    }

    public final void setOnKeyEventPreImeListener(KeyEventPreImeListener listener) {
        onKeyEventPreImeListener = listener;
    }

    /**
     * Return true to stop the event from reaching the default pre-IME handling.
     */
    public interface KeyEventPreImeListener {
        boolean onKeyEvent(View view, KeyEvent event);
    }

}
