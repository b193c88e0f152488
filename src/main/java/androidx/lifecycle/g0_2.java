package androidx.lifecycle;

public final class g0_2 implements n_2 {

    public final j0_2 u;

    public g0_2(j0_2 provider) {
        u = provider;
    }

    @Override
    public void R(p_2 source, l_2.a_2 event) {
        // Handles exactly one event. It unregisters itself first, so d() runs at most once. Any
        // other first event throws.
        if (event == l_2.a_2.ON_CREATE) {
            source.v().c(this);
            u.d();
        } else {
            throw new IllegalStateException(
                    "Next event must be ON_CREATE, it was " + event);
        }
    }
}
