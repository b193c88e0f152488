/*
 * Six static methods, each taking an e_2 observer and an owner and leaving both untouched.
 */
package androidx.lifecycle;

/**
 * No-op defaults for the callbacks of {@link e_2}.
 */
public final class d_2 {

    public static void a(e_2 observer, LifecycleOwner owner) {
    }

    public static void b(e_2 observer, LifecycleOwner owner) {
    }

    public static void c(e_2 observer, LifecycleOwner owner) {
    }

    public static void d(e_2 observer, LifecycleOwner owner) {
    }

    public static void e(e_2 observer, LifecycleOwner owner) {
    }

    public static void f(e_2 observer, LifecycleOwner owner) {
    }
}
