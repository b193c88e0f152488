/*
 * An abstract View with only the two-argument constructor, which is the one used when inflating
 * from XML.
 */
package pro.capture.screenshot.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The view that pro.capture.screenshot.ImageOverlayView draws on.
 */
public abstract class BaseOverlayView extends View {
    public BaseOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
