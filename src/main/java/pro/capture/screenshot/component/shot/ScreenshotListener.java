/*
 * Callback whose implementers must handle dismissal; a selected Uri is optional and is ignored by
 * default.
 */
package pro.capture.screenshot.component.shot;

import android.net.Uri;

public interface ScreenshotListener {
    void onDismissed();

    default void onUriSelected(Uri uri) {
    }
}
