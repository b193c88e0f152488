/*
 * Wraps construction of a gesture stroke along a path, with its start delay and duration in
 * milliseconds.
 */
package app.capture4;

import android.accessibilityservice.GestureDescription;
import android.graphics.Path;

public final class StrokeFactory {

    public static GestureDescription.StrokeDescription createStroke(
            Path path, long startTime, long duration) {
        return new GestureDescription.StrokeDescription(path, startTime, duration);
    }
}
