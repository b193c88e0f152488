/*
 * Six callbacks, each given the LifecycleOwner; f_2 calls exactly one of them per lifecycle event.
 */
package androidx.lifecycle;

@SuppressWarnings("unused")
public interface e_2 extends LifecycleObserver {

    void C(LifecycleOwner owner);

    void Q1(LifecycleOwner owner);

    void c1(LifecycleOwner owner);

    void c2(LifecycleOwner owner);

    void g0(LifecycleOwner owner);

    void x(LifecycleOwner owner);
}
