package androidx.lifecycle;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A MutableLiveData whose observe() wraps the observer in its own LifecycleBoundObserver subclass,
 * a_2, and stores it in LiveData's private mObservers map through reflection. c() reads the field,
 * and b() invokes the map's putIfAbsent. observe() ignores an owner that is already DESTROYED. It
 * rejects an observer already bound to another owner and returns early when the same owner already
 * holds it. Otherwise it registers the wrapper with the owner's lifecycle. Exceptions raised
 * inside, including that rejection, are printed rather than rethrown. a_2 judges whether it is
 * active by comparing the owner's state with d(), and the base d() throws.
 */
public class h_2<T> extends MutableLiveData<T> {
    // Inserts into LiveData's private observer map through reflection
    public final Object b(Object key, Object value)
            throws IllegalAccessException, NoSuchFieldException,
            NoSuchMethodException, InvocationTargetException {
        Object observers = c();
        Method putIfAbsent = observers.getClass().getDeclaredMethod("putIfAbsent", Object.class, Object.class);
        putIfAbsent.setAccessible(true);
        return putIfAbsent.invoke(observers, key, value);
    }

    public final Object c() throws IllegalAccessException, NoSuchFieldException {
        Field f = LiveData.class.getDeclaredField("mObservers");
        f.setAccessible(true);
        return f.get(this);
    }

    public Lifecycle.State d() {
        throw null;
    }

    @Override
    public int getVersion() {
        return super.getVersion();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        try {
            a_2 wrapper = new a_2(owner, observer);
            // putIfAbsent returns the wrapper already stored for this observer, or null when the
            // new wrapper was inserted.
            LiveData.LifecycleBoundObserver existing = (LiveData.LifecycleBoundObserver) b(observer, wrapper);
            if (existing != null && !existing.isAttachedTo(owner)) {
                throw new IllegalArgumentException(
                        "Cannot add the same observer"
                                + " with different lifecycles");
            }
            if (existing != null) {
                return;
            }

            // Reached only when the wrapper was newly inserted, so a lifecycle never gets two
            // wrappers for one observer.
            owner.getLifecycle().addObserver(wrapper);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class a_2 extends LiveData<T>.LifecycleBoundObserver {

        public a_2(LifecycleOwner owner, Observer<? super T> observer) {
            super(owner, observer);
        }

        @Override
        public boolean shouldBeActive() {
            return mOwner.getLifecycle().getCurrentState().isAtLeast(h_2.this.d());
        }
    }

}
