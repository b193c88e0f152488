package api;

import services.ServiceComponent;

/**
 * Remote configuration values (with their in-app defaults), read through app.util.ConfigUtils.
 */
public interface RemoteConfigApi extends ServiceComponent {

    /**
     * @param immediate fetch now even when the cached values are still fresh
     * @param fetch activate the fetched values
     * @param callback run when the fetch completes; may be null
     */
    void fetchConfig(boolean immediate, boolean fetch, Runnable callback);

    boolean hasKey(String key);

    String getString(String key);

    boolean getBoolean(String key);

    long getLong(String key);
}
