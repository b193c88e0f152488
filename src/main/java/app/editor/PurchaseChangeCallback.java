package app.editor;

import com.bravolia.module.purchase.receiver.PurChangeReceiver;

import hg.u_2;

import app.func.l_2;

import ug.m_2;
import ug.n_2;

/**
 * A new instance per update carries the flag, so every receiver gets the same value through
 * onPurUpdate.
 */
public final class PurchaseChangeCallback extends n_2 implements l_2 {

    public final boolean purchased;

    public PurchaseChangeCallback(boolean bought) {
        super(1);
        this.purchased = bought;
    }

    @Override
    public Object b(Object o) {
        invoke((PurChangeReceiver.PurChangeListener) o);
        return u_2.a;
    }

    public final void invoke(PurChangeReceiver.PurChangeListener purChangeListener) {
        m_2.f(purChangeListener, "it");
        purChangeListener.onPurUpdate(purchased);
    }
}
