/*
 * Binds a SavedStateHandle to a key. a() registers the handle's saved-state provider under that
 * key and starts observing the lifecycle. ON_DESTROY clears the attached flag and removes the
 * observer.
 */
package androidx.lifecycle;

import java.io.Closeable;

@SuppressWarnings("unused")
public final class h0_2 implements LifecycleEventObserver,
        Closeable {

    /**
     * Attached flag: true from a successful a() until the next ON_DESTROY.
     */
    public boolean w;
    public final String u;
    public final SavedStateHandle v;

    public h0_2(String key, SavedStateHandle handle) {
        u = key;
        v = handle;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.w = false;
            source.getLifecycle().removeObserver(this);
        }
    }

    /**
     * A second call before ON_DESTROY throws. The flag is set before the observer and provider are
     * added.
     */
    public final void a(androidx.savedstate.SavedStateRegistry registry, Lifecycle lifecycle) {
        if (!this.w) {
            this.w = true;
            lifecycle.addObserver(this);
            registry.registerSavedStateProvider(this.u, this.v.savedStateProvider());
        } else {
            throw new IllegalStateException("Already attached to lifecycleOwner");
        }
    }

    @Override
    public void close() {
    }

    public final SavedStateHandle e() {
        return this.v;
    }

    public final boolean f() {
        return this.w;
    }
}
