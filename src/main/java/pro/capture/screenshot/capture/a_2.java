package pro.capture.screenshot.capture;

public class a_2 {
    static {
        System.loadLibrary("libds");
    }

    /**
     * All three methods are static and synchronized, so native calls never overlap.
     */
    public static synchronized native void a(CaptureFrame f1, CaptureFrame f2, int b);

    public static synchronized native int b(CaptureFrame f, int flag);

    public static synchronized native boolean c(CaptureFrame f);
}
