package androidx.lifecycle;

/**
 * Forwards each lifecycle event to several generated adapters.
 */
public final class c_2 implements n_2 {

    public final i_2[] u;

    public c_2(i_2[] generatedAdapters) {
        u = generatedAdapters;
    }

    @Override
    public void R(p_2 source, l_2.a_2 event) {
        final v_2 logger = new v_2();
        final i_2[] adapters = u;

        // Two full passes. Every adapter sees the event with false before any adapter sees it with
        // true, and both passes share one logger.
        for (int i = 0; i < adapters.length; ++i) {
            adapters[i].a(source, event, false, logger);
        }

        for (int i = 0; i < adapters.length; ++i) {
            adapters[i].a(source, event, true, logger);
        }
    }
}
