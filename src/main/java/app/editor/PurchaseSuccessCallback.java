/*
 * Holds no state, so one shared instance serves every failure broadcast and is invoked once per
 * eligible child listener.
 */
package app.editor;

import com.bravolia.module.purchase.receiver.PurChangeReceiver;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared stateless instance used by onPurFailed; invoke(Object) hands each listener to onPurFailed and returns
 * Unit.INSTANCE.
 */
public final class PurchaseSuccessCallback extends Lambda implements Function1 {

    public static final PurchaseSuccessCallback INSTANCE = new PurchaseSuccessCallback();

    public PurchaseSuccessCallback() {
        // Arity 1, for the one listener argument.
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((PurChangeReceiver.PurChangeListener) o);
        return Unit.INSTANCE;
    }

    public final void invoke(PurChangeReceiver.PurChangeListener purChangeListener) {
        // A null listener throws here before onPurFailed is called.
        Intrinsics.checkNotNullParameter(purChangeListener, "it");
        purChangeListener.onPurFailed();
    }
}
