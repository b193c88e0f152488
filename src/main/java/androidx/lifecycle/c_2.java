/*
 * Each event runs every adapter twice, in two passes that share one MethodCallsLogger created for
 * that event.
 */
package androidx.lifecycle;

/**
 * Forwards each lifecycle event to several generated adapters.
 */
public final class c_2 implements LifecycleEventObserver {

    public final GeneratedAdapter[] u;

    public c_2(GeneratedAdapter[] generatedAdapters) {
        u = generatedAdapters;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        final MethodCallsLogger logger = new MethodCallsLogger();
        final GeneratedAdapter[] adapters = u;

        for (int i = 0; i < adapters.length; ++i) {
            adapters[i].callMethods(source, event, false, logger);
        }

        // This pass begins only after every adapter has had its false call, and it passes true for
        // the same event with the same logger.
        for (int i = 0; i < adapters.length; ++i) {
            adapters[i].callMethods(source, event, true, logger);
        }
    }
}
