/*
 * Infers whether the soft keyboard is showing from a view's laid-out height: the first non-zero
 * height becomes the base, and each later height change is reported as the keyboard state and the
 * shrink from that base. The constructor registers the layout listener, so destroy must be called
 * to unregister it.
 */
package pro.capture.screenshot.component.layout;

import android.view.View;
import android.view.ViewTreeObserver;

public class ViewHeightWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface HeightChangeListener {
        /**
         * @param hasKeyboard whether the keyboard is on the screen
         */
        void onHeightChanged(boolean hasKeyboard, int keyboardHeiht);
    }

    private View watchedView;
    private int lastHeight;
    private int baseHeight; //base height without keyboard
    private HeightChangeListener listener;

    public ViewHeightWatcher(View view, HeightChangeListener listener) {
        watchedView = view;
        this.listener = listener;
        watchedView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void destroy() {
        watchedView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        int viewHeight = watchedView.getHeight();
        // A zero height means the view has no layout yet, so it is neither taken as the base nor
        // reported.
        if (viewHeight == 0) {
            return;
        }

        boolean heightChanged = false;
        if (lastHeight == 0) { //first
            lastHeight = viewHeight;
            baseHeight = viewHeight;
        } else if (lastHeight != viewHeight) {
            lastHeight = viewHeight;
            heightChanged = true;
        }

        //only change height could trigger listener
        if (heightChanged) {
            boolean hasKeyboard = true;
            int keyboardHeight = 0;
            if (baseHeight == viewHeight) { //keyboard hidden
                hasKeyboard = false;
            } else {
                // For example, base 1800 and current 1100 report a 700-pixel keyboard; returning
                // to 1800 then reports no keyboard with height 0.
                keyboardHeight = baseHeight - viewHeight;
            }
            if (listener != null) {
                listener.onHeightChanged(hasKeyboard, keyboardHeight);
            }
        }
    }
}
