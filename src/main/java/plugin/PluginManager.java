package plugin;

import service.ServiceLocator;

/**
 * Reaches the plugin registered for a type. A plugin is registered as the ServiceLocator proxy of
 * its interface; without one, calls through get() do nothing.
 */
public final class PluginManager {
    public static final PluginManager INSTANCE = new PluginManager();

    public <T extends Plugin> Entry<T> forType(Class<T> type) {
        return new Entry<>(type);
    }

    public static final class Entry<T extends Plugin> {
        private final Class<T> type;

        Entry(Class<T> type) {
            this.type = type;
        }

        public T get() {
            return ServiceLocator.provider(type);
        }
    }

    private PluginManager() {
    }
}
