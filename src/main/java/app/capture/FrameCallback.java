/*
 * Receives the result of one frame capture: either a bitmap or the error.
 */
package app.capture;

import android.graphics.Bitmap;

public interface FrameCallback {
    void onError(Throwable th);

    void onFrame(Bitmap bitmap);
}
