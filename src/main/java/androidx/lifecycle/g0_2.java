package androidx.lifecycle;

public final class g0_2 implements LifecycleEventObserver {

    public final SavedStateHandlesProvider u;

    public g0_2(SavedStateHandlesProvider provider) {
        u = provider;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Handles exactly one event. It unregisters itself first, so performRestore() runs at most once. Any
        // other first event throws.
        if (event == Lifecycle.Event.ON_CREATE) {
            source.getLifecycle().removeObserver(this);
            u.performRestore();
        } else {
            throw new IllegalStateException(
                    "Next event must be ON_CREATE, it was " + event);
        }
    }
}
