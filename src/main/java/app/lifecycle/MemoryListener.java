/*
 * Plugin contract that receives low-memory and trim-memory events forwarded by
 * ForegroundTrackerImpl.
 */
package app.lifecycle;

import plugin.Plugin;

public interface MemoryListener extends Plugin {
    void onLowMemory();

    @Override // plugin.Plugin
    void onInit();

    @Override // plugin.Plugin
    void onRelease();

    void onTrimMemory(int level);
}
