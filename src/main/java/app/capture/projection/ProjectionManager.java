package app.capture.projection;

import android.content.Intent;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Holds the MediaProjection consent result (the Intent returned by the system capture dialog)
 * for this process, so the screenshot service and NavUtil share one copy.
 */
public final class ProjectionManager {

    public static final ProjectionManager instance = new ProjectionManager();

    private Intent resultData;
    // The results captures have used; from Android 14 none serves a further capture.
    private final Set<Intent> spentData = Collections.newSetFromMap(new WeakHashMap<>());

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
        if (data != null) {
            spentData.add(data);
        }
    }

    public synchronized boolean isSpent(Intent data) {
        return data != null && spentData.contains(data);
    }

    /**
     * Drops the held data, so the next capture asks for consent again.
     */
    public synchronized void clear() {
        resultData = null;
    }
}
