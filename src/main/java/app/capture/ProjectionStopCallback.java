/*
 * Logs when the media projection stops; the async executor registers it on its handler and
 * unregisters it on release.
 */
package app.capture;

import android.media.projection.MediaProjection;

import app.util.XLogger;

public final class ProjectionStopCallback extends MediaProjection.Callback {

    @Override
    public void onStop() {
        XLogger.infoAndReport("ScreenCaptureAsyncExecutor", "mediaProjection onStop");
    }
}
