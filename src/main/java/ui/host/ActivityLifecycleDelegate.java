/*
 * Six lifecycle callbacks, with both create callbacks given the saved-instance bundle; no pause
 * callback is declared.
 */
package ui.host;

import android.os.Bundle;

/**
 * Receives the lifecycle of one BackHandlingActivity.
 */
public interface ActivityLifecycleDelegate {
    void onPreCreate(Bundle savedInstanceState);

    void onPostCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onStop();

    void onDestroy();
}
