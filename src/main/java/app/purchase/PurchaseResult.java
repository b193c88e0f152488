package app.purchase;

import com.android.billingclient.api.Purchase;

/**
 * What a purchase dialog reports back: only ever built from a Purchase that Play Billing returned.
 * A dialog closed without buying reports null instead.
 */
public final class PurchaseResult {
    public final Purchase purchase;

    public PurchaseResult(Purchase purchase) {
        if (purchase == null) {
            throw new IllegalArgumentException("purchase");
        }
        this.purchase = purchase;
    }
}
