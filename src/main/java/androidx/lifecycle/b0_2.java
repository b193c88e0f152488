/*
 * Hands each lifecycle event to the callback info that ClassesInfoCache builds for the wrapped
 * object's class, with that object as the receiver.
 */
package androidx.lifecycle;

@Deprecated
@SuppressWarnings("unused")
public class b0_2 implements LifecycleEventObserver {
    public final Object u;
    public final ClassesInfoCache.CallbackInfo v;

    public b0_2(Object target) {
        u = target;
        v = ClassesInfoCache.sInstance.getInfo(target.getClass());
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        v.invokeCallbacks(source, event, u);
    }
}
