package component;

/**
 * A part the app starts and stops with itself (e.g. a messaging listener): onCreate when it is
 * registered, onDestroy when it is dropped.
 */
public interface Component {
    void onCreate();

    void onDestroy();
}
