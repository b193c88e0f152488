package plugin;

/**
 * A component told about app-wide events (see app.lifecycle.AppStateListener, MemoryListener).
 */
public interface Plugin {
    void onInit();

    void onRelease();
}
