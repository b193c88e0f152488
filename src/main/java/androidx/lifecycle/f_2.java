/*
 * Turns each lifecycle event into one call on the wrapped e_2 observer and then passes the same
 * event on to an optional next observer. The e_2 call always runs first.
 */
package androidx.lifecycle;

public final class f_2 implements LifecycleEventObserver {
    public final e_2 u;
    public final LifecycleEventObserver v;

    public f_2(e_2 defaultLifecycleObserver, LifecycleEventObserver next) {
        u = defaultLifecycleObserver;
        v = next;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                u.C(source);
                break;
            case ON_START:
                u.c2(source);
                break;
            case ON_RESUME:
                u.x(source);
                break;
            case ON_PAUSE:
                u.g0(source);
                break;
            case ON_STOP:
                u.c1(source);
                break;
            case ON_DESTROY:
                u.Q1(source);
                break;
            case ON_ANY:
                // ON_ANY throws here, so the next observer never receives it.
                throw (new IllegalArgumentException("ON_ANY must not been send by anybody"));
            default:
                break;
        }
        // A null next observer is allowed and ends the chain after the e_2 callback.
        LifecycleEventObserver next = v;
        if (next != null) {
            next.onStateChanged(source, event);
        }
    }
}
