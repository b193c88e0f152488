package app.capture.projection;

import android.content.Intent;

/**
 * Holds the MediaProjection consent result (the Intent returned by the system capture dialog)
 * for this process, so the screenshot service and NavUtil share one copy.
 */
public final class ProjectionManager {

    public static final ProjectionManager instance = new ProjectionManager();

    private Intent resultData;
    // The result a capture has used; from Android 14 it serves no further capture.
    private Intent spentData;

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
     * Marks the given result as used by a capture.
     */
    public synchronized void markSpent(Intent data) {
        spentData = data;
    }

    public synchronized boolean isSpent(Intent data) {
        return data != null && data == spentData;
    }

    /**
     * Drops the held data, so the next capture asks for consent again.
     */
    public synchronized void clear() {
        resultData = null;
    }
}
