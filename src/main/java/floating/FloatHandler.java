/*
 * Declares, without implementing, what a capture overlay has to do: manage the bubble's visibility
 * and settings, react to the start and end of each capture mode, present the captured bitmap with
 * its saved Uri, and release itself.
 */
package floating;

import android.graphics.Bitmap;
import android.net.Uri;

import app.capture2.CaptureMode;
import app.capture2.ScreenDecorStatus;
import app.screenshot.model.BubbleConfig;

/**
 * The service's overlay: the floating bubble and what it shows around a capture.
 */
public interface FloatHandler {
    boolean isBubbleShown();

    void showBubble(int color, int alpha, int size, boolean autoHide, boolean lockPosition);

    BubbleConfig getBubbleConfig();

    void removeBubble();

    void onCaptureStart(CaptureMode mode);

    void onCaptureEnd(CaptureMode mode);

    void showCaptureResult(CaptureMode mode, Bitmap bitmap, Uri savedUri);

    ScreenDecorStatus getScreenDecorStatus();

    void destroy();
}
