/*
 * Holds a capture's URI together with an observable boolean that data-binding layouts can watch.
 */
package pro.capture.screenshot.component.shot;

import android.net.Uri;

public class ShotState {

    public Uri uri;
    public androidx.databinding.ObservableBoolean observable = new androidx.databinding.ObservableBoolean();

    public ShotState(Uri uri) {
        this.uri = uri;
    }
}
