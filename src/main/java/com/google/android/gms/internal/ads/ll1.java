/*
 * Declares five abstract methods; c and d share x51 and pn1 parameters but differ in listener
 * type.
 */
package com.google.android.gms.internal.ads;

public abstract class ll1 {
    public abstract p61 a();

    public abstract ja1 b();

    public abstract dn1 c(x51 context, pn1 request, am1 listener);

    public abstract en1 d(x51 context, pn1 request, hp1 listener);

    public abstract h63 e();
}
