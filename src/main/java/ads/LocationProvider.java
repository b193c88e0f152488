package ads;

import android.location.Location;

import services.AppService;

/**
 * A source of device location, exposed as an application service.
 */
public interface LocationProvider extends AppService {
    Location getLocation();
}
