/*
 * Service contract for the live activity count, the latest started activity and the process
 * background state.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;

import services.Service;
import services.ServiceImplementation;

@ServiceImplementation(ForegroundTrackerImpl.class)
public interface ForegroundTracker extends Service {
    int getActivityCount();

    Activity getForegroundActivity();

    void init(Application application);

    boolean isInBackground();
}
