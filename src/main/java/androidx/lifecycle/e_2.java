package androidx.lifecycle;

/**
 * f_2 calls C on create, c2 on start, x on resume, g0 on pause, c1 on stop and Q1 on destroy.
 */
@SuppressWarnings("unused")
public interface e_2 extends o_2 {

    void C(p_2 owner);

    void Q1(p_2 owner);

    void c1(p_2 owner);

    void c2(p_2 owner);

    void g0(p_2 owner);

    void x(p_2 owner);
}
