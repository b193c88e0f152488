package app.event;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-process event channels, one per key: an event class, or a string key with its value type.
 * A channel keeps its last value, so an observer added later gets the current state first.
 */
public final class ReflectionHelper {

    public static final class Channel<T> extends MutableLiveData<T> {
        /**
         * Delivers on the main thread; from another thread the value is posted there.
         */
        public void post(T value) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                setValue(value);
            } else {
                postValue(value);
            }
        }
    }

    private static final Map<String, Channel<?>> channels = new ConcurrentHashMap<>();

    public static <T> Channel<T> get(Class<T> eventClass) {
        return get(eventClass.getName(), eventClass);
    }

    /**
     * The type only fixes the value type; the key alone names the channel.
     */
    @SuppressWarnings("unchecked")
    public static <T> Channel<T> get(String key, Class<T> type) {
        return (Channel<T>) channels.computeIfAbsent(key, k -> new Channel<>());
    }

    private ReflectionHelper() {
    }
}
