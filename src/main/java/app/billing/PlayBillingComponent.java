package app.billing;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.bravolia.module.purchase.receiver.PurChangeReceiver;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Signature;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import app.util.ThreadUtils;
import app.util.XLogger;
import config.PublicKeyProvider;
import keys.KeySource;

/**
 * The BillingComponent over Play Billing's BillingClient, created by TheApplication. Each request
 * waits for the client's connection, which it starts when needed; a failed connection hands its
 * result to the request's failure path. Purchases and syncs end in PurChangeReceiver's broadcasts,
 * which the purchase dialog and AppConfig (the paid state) receive. The library answers queries on
 * its own threads; their listeners are called on the main thread.
 */
public final class PlayBillingComponent implements BillingComponent, PurchasesUpdatedListener,
        BillingClientStateListener {
    private static final String TAG = "Billing";

    private final Context context;
    private final BillingClient client;
    private final List<Runnable> requests = new ArrayList<>();
    private final List<Consumer<BillingResult>> failures = new ArrayList<>();
    private boolean connecting;

    public PlayBillingComponent(Context context) {
        this.context = context.getApplicationContext();
        client = BillingClient.newBuilder(this.context).setListener(this).enablePendingPurchases().build();
    }

    @Override
    public void querySkuDetails(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        whenConnected(() -> client.querySkuDetailsAsync(params,
                        (result, list) -> ThreadUtils.runOnMainThread(() -> listener.onSkuDetailsResponse(result, list))),
                result -> listener.onSkuDetailsResponse(result, null));
    }

    @Override
    public void querySku(String type, String sku, SkuDetailsResponseListener listener) {
        querySkuDetails(SkuDetailsParams.newBuilder().setType(type)
                .setSkusList(Collections.singletonList(sku)).build(), listener);
    }

    @Override
    public void launchPurchase(Activity activity, SkuDetails skuDetails) {
        whenConnected(() -> {
            // Details that the store's answer lacked (null) can't be bought: a purchase error.
            BillingResult result = skuDetails == null
                    ? BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE).build()
                    : client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                onPurchasesUpdated(result, null);
            }
        }, result -> onPurchasesUpdated(result, null));
    }

    @Override
    public void queryPurchases(String type, PurchasesResponseListener listener) {
        whenConnected(() -> client.queryPurchasesAsync(type,
                        (result, list) -> ThreadUtils.runOnMainThread(() -> listener.onQueryPurchasesResponse(result, list))),
                result -> listener.onQueryPurchasesResponse(result, Collections.emptyList()));
    }

    /**
     * Subscriptions, then one-time products; the user is paid when any of them is a verified
     * purchase. A failed query leaves the paid state as it was.
     */
    @Override
    public void syncPurchases() {
        queryPurchases(BillingClient.SkuType.SUBS, (subsResult, subs) -> {
            if (subsResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                return;
            }
            queryPurchases(BillingClient.SkuType.INAPP, (inAppResult, inApp) -> {
                if (inAppResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    return;
                }
                List<Purchase> all = new ArrayList<>(subs);
                all.addAll(inApp);
                PurChangeReceiver.sendUpdate(context, acceptPurchases(all));
            });
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        int code = result.getResponseCode();
        XLogger.infoAndReport(TAG, "purchases updated: %s %s", code, result.getDebugMessage());
        if (code == BillingClient.BillingResponseCode.OK && purchases != null) {
            if (acceptPurchases(purchases)) {
                PurChangeReceiver.sendUpdate(context, true);
            } else {
                PurChangeReceiver.sendFailed(context, code);
            }
        } else if (code == BillingClient.BillingResponseCode.USER_CANCELED) {
            PurChangeReceiver.sendCancel(context);
        } else {
            PurChangeReceiver.sendFailed(context, code);
        }
    }

    /**
     * Acknowledges each verified, completed purchase that is not acknowledged yet, and tells whether
     * there is one.
     */
    private boolean acceptPurchases(List<Purchase> purchases) {
        boolean paid = false;
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED || !isVerified(purchase)) {
                continue;
            }
            paid = true;
            if (!purchase.isAcknowledged()) {
                client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build(), r -> { });
            }
        }
        return paid;
    }

    /**
     * A purchase counts only when its signature (SHA1withRSA over its original JSON) verifies
     * against the store's public key, which keys.KeySource (config.PublicKeyProvider) keeps in a
     * key store, res/raw/shape_vertex, opened by its password. A missing or malformed signature, or
     * a store that holds no key (the resource is empty in this tree), verifies nothing.
     */
    private boolean isVerified(Purchase purchase) {
        String signature = purchase.getSignature();
        if (signature == null || signature.isEmpty()) {
            return false;
        }
        KeySource source = new PublicKeyProvider();
        try (InputStream in = source.openStream(context)) {
            KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
            store.load(in, source.getPublicKey().toCharArray());
            for (String alias : Collections.list(store.aliases())) {
                Certificate certificate = store.getCertificate(alias);
                if (certificate == null) {
                    continue;
                }
                Signature verifier = Signature.getInstance("SHA1withRSA");
                verifier.initVerify(certificate.getPublicKey());
                verifier.update(purchase.getOriginalJson().getBytes(StandardCharsets.UTF_8));
                if (verifier.verify(Base64.decode(signature, Base64.DEFAULT))) {
                    return true;
                }
            }
        } catch (Exception e) {
            XLogger.infoAndReport(TAG, "purchase not verified: %s", e);
        }
        return false;
    }

    private void whenConnected(Runnable request, Consumer<BillingResult> failure) {
        if (client.isReady()) {
            request.run();
            return;
        }
        requests.add(request);
        failures.add(failure);
        if (!connecting) {
            connecting = true;
            client.startConnection(this);
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        XLogger.infoAndReport(TAG, "setup finished: %s", result.getResponseCode());
        connecting = false;
        List<Runnable> waiting = new ArrayList<>(requests);
        List<Consumer<BillingResult>> failed = new ArrayList<>(failures);
        requests.clear();
        failures.clear();
        boolean ok = result.getResponseCode() == BillingClient.BillingResponseCode.OK;
        for (int i = 0; i < waiting.size(); i++) {
            if (ok) {
                waiting.get(i).run();
            } else {
                failed.get(i).accept(result);
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // The next request connects again.
        connecting = false;
    }
}
