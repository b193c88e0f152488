/*
 * Carries one purchase state to listeners. notifyPurchaseReceivers calls invoke for each eligible
 * child, and invoke forwards the stored flag to onPurUpdate.
 */
package app.editor;

import com.bravolia.module.purchase.receiver.PurChangeReceiver;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PurchaseChangeCallback extends Lambda implements Function1 {

    /**
     * Fixed at construction, so every listener in one broadcast gets the same value.
     */
    public final boolean purchased;

    public PurchaseChangeCallback(boolean bought) {
        super(1);
        this.purchased = bought;
    }

    @Override
    public Object invoke(Object o) {
        invoke((PurChangeReceiver.PurChangeListener) o);
        return Unit.INSTANCE;
    }

    public final void invoke(PurChangeReceiver.PurChangeListener purChangeListener) {
        Intrinsics.checkNotNullParameter(purChangeListener, "it");
        purChangeListener.onPurUpdate(purchased);
    }
}
