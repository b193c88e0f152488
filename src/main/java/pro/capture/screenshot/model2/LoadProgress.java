package pro.capture.screenshot.model2;

import android.net.Uri;

public class LoadProgress {
    public int progress;
    public int state;
    public Uri uri;

    /**
     * This constructor leaves uri null; the three-argument form sets it.
     */
    public LoadProgress(int progress, int state) {
        this.progress = progress;
        this.state = state;
    }

    public LoadProgress(int progress, int state, Uri uri) {
        this.progress = progress;
        this.state = state;
        this.uri = uri;
    }
}
