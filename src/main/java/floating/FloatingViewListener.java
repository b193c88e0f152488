package floating;

/**
 * Gestures on the floating capture bubble, delivered to the capture service.
 */
public interface FloatingViewListener {
    boolean onFloatingViewSingleTap();

    boolean onFloatingViewDoubleTap();

    void onStitchAdd(int delay);

    void onFloatingViewStopped();
}
