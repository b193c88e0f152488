/*
 * Creates a fresh GestureDescription.Builder for each gesture.
 */
package app.capture4;

import android.accessibilityservice.GestureDescription;

public final class GestureBuilders {

    public static GestureDescription.Builder newBuilder() {
        return new GestureDescription.Builder();
    }
}
