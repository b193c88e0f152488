/*
 * Concrete DrawLayout built from a Context alone, adding no behavior of its own.
 */
package pro.capture.screenshot.draw;

import android.content.Context;

public class DefaultDrawLayout extends DrawLayout {
    public DefaultDrawLayout(Context context) {
        super(context);
    }
}
