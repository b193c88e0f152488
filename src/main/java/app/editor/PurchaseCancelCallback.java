/*
 * Turns a purchase-cancel event into a callable that PurchaseAwareFragment.onPurCancel applies to
 * each eligible child listener.
 */
package app.editor;

import com.bravolia.module.purchase.receiver.PurChangeReceiver;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared stateless instance; invoke(Object) casts its argument to the listener, calls onPurCancel on it and
 * returns Unit.INSTANCE.
 */
public final class PurchaseCancelCallback extends Lambda implements Function1 {

    public static final PurchaseCancelCallback INSTANCE = new PurchaseCancelCallback();

    public PurchaseCancelCallback() {
        // Arity 1, matching the single listener argument.
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((PurChangeReceiver.PurChangeListener) o);
        return Unit.INSTANCE;
    }

    public final void invoke(PurChangeReceiver.PurChangeListener purChangeListener) {
        // A null listener fails this Kotlin check with an exception before onPurCancel is reached.
        Intrinsics.checkNotNullParameter(purChangeListener, "it");
        purChangeListener.onPurCancel();
    }
}
