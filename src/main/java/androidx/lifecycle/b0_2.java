package androidx.lifecycle;

@Deprecated
@SuppressWarnings("unused")
public class b0_2 implements n_2 {
    public final Object u;
    public final b_2.a_2 v;

    public b0_2(Object target) {
        u = target;
        // The adapter is looked up once, from the target's class, when this is constructed.
        v = b_2.c.c(target.getClass());
    }

    @Override
    public void R(p_2 source, l_2.a_2 event) {
        v.a(source, event, u);
    }
}
