/*
 * Static native methods taking CaptureFrames, backed by a library loaded at class initialisation;
 * being static synchronized, no two of them run at once.
 */
package pro.capture.screenshot.capture;

public class FrameMatcher {
    static {
        System.loadLibrary("libds");
    }

    public static synchronized native void match(CaptureFrame f1, CaptureFrame f2, int b);

    public static synchronized native int measure(CaptureFrame f, int flag);

    public static synchronized native boolean hasContent(CaptureFrame f);
}
