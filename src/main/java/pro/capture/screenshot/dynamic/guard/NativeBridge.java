package pro.capture.screenshot.dynamic.guard;

public class NativeBridge {
    static {
        // Loaded once, on first use of this class; a failed load throws UnsatisfiedLinkError.
        System.loadLibrary("libds");
    }

    // Implemented in the native library loaded above.
    public synchronized static native void a(CaptureFrame previous, CaptureFrame current, int threshold);
}
