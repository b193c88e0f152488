package app.billing;

import android.app.Activity;

import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

/**
 * The Play Billing client of the app, reached through TheApplication.getBillingComponent(), which
 * returns null while no billing component is set up.
 */
public interface BillingComponent {

    void querySkuDetails(SkuDetailsParams params, SkuDetailsResponseListener listener);

    /**
     * Queries the details of one sku of the given type ("inapp" or "subs").
     */
    void querySku(String type, String sku, SkuDetailsResponseListener listener);

    void launchPurchase(Activity activity, SkuDetails skuDetails);

    void queryPurchases(String type, PurchasesResponseListener listener);

    /**
     * Re-reads the owned purchases and broadcasts the result (PurChangeReceiver.sendUpdate).
     */
    void syncPurchases();
}
