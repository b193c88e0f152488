package pro.capture.screenshot.capture;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Plain holder passed to FrameMatcher's native methods. Both fields stay null until they are assigned.
 */
public class CaptureFrame {
    public Bitmap bitmap;
    public Rect rect;
}
