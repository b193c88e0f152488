/*
 * Each setter calls J(), passes field v cast to ml plus its argument to a static ml method, and
 * returns this for chaining.
 */
package com.google.android.gms.internal.ads;

public final class ll extends ad4 implements ye4 {
    public ll() {
        super(null);
        throw null;
    }

    public ll(oj_2 marker) {
        super(ml.k0());
    }

    public final ll M(vb4 value) {
        J();
        ml.l0((ml) v, value);
        return this;
    }

    public final ll N(zk value) {
        J();
        ml.n0((ml) v, value);
        return this;
    }

    public final ll P(vb4 value) {
        J();
        ml.m0((ml) v, value);
        return this;
    }
}
