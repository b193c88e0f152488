package app.editor;

import com.bravolia.module.purchase.receiver.PurChangeReceiver;

import hg.u_2;

import app.func.l_2;

import ug.m_2;
import ug.n_2;

/**
 * Shared stateless instance used by onPurFailed; b hands each listener to onPurFailed and returns
 * u_2.a.
 */
public final class PurchaseSuccessCallback extends n_2 implements l_2 {

    public static final PurchaseSuccessCallback INSTANCE = new PurchaseSuccessCallback();

    public PurchaseSuccessCallback() {
        super(1);
    }

    @Override
    public Object b(Object o) {
        invoke((PurChangeReceiver.PurChangeListener) o);
        return u_2.a;
    }

    public final void invoke(PurChangeReceiver.PurChangeListener purChangeListener) {
        m_2.f(purChangeListener, "it");
        purChangeListener.onPurFailed();
    }
}
