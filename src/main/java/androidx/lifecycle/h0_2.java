package androidx.lifecycle;

import java.io.Closeable;

@SuppressWarnings("unused")
public final class h0_2 implements n_2,
        Closeable {

    /**
     * True from a successful a() call until ON_DESTROY.
     */
    public boolean w;
    public final String u;
    public final f0_2 v;

    public h0_2(String key, f0_2 handle) {
        u = key;
        v = handle;
    }

    @Override
    public void R(p_2 source, l_2.a_2 event) {
        // Clearing the flag lets the same instance be attached again after destruction.
        if (event == l_2.a_2.ON_DESTROY) {
            this.w = false;
            source.v().c(this);
        }
    }

    public final void a(v2.d_2 registry, l_2 lifecycle) {
        // A second attach before ON_DESTROY throws. Otherwise this observes the lifecycle, then
        // registers the handle's value under the key.
        if (!this.w) {
            this.w = true;
            lifecycle.a(this);
            registry.h(this.u, this.v.c());
        } else {
            throw new IllegalStateException("Already attached to lifecycleOwner");
        }
    }

    @Override
    public void close() {
    }

    public final f0_2 e() {
        return this.v;
    }

    public final boolean f() {
        return this.w;
    }
}
