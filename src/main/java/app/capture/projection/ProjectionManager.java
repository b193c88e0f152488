package app.capture.projection;

import android.content.Intent;

/**
 * Holds the MediaProjection consent result (the Intent returned by the system capture dialog)
 * for this process, so the screenshot service and NavUtil share one copy.
 */
public final class ProjectionManager {

    public static final ProjectionManager instance = new ProjectionManager();

    private Intent resultData;

    private ProjectionManager() {
    }

    /**
     * True while consent data is held.
     */
    public synchronized boolean isActive() {
        return resultData != null;
    }

    /**
     * A null data keeps what is already held. Returns whether consent data is held afterwards.
     */
    public synchronized boolean setResultData(Intent data) {
        if (data != null) {
            resultData = data;
        }
        return resultData != null;
    }

    public synchronized Intent getResultData() {
        return resultData;
    }

    /**
     * Drops the held data, so the next capture asks for consent again.
     */
    public synchronized void clear() {
        resultData = null;
    }
}
