/*
 * Returns its input unchanged after running FrameMatcher.measure on a new, empty frame with 0.
 */
package tasks;

import pro.capture.screenshot.capture.CaptureFrame;
import pro.capture.screenshot.capture.FrameMatcher;

public class PassThroughTask<T> extends ImageTask<T, T> {

    @Override
    public T apply(T t) {
        CaptureFrame captureFrame = new CaptureFrame();
        FrameMatcher.measure(captureFrame, 0);

        return t;
    }
}
