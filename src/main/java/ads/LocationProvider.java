/*
 * Service interface with one method that returns an Android Location.
 */
package ads;

import android.location.Location;

import services.Service;

public interface LocationProvider extends Service {
    Location getLocation();
}
