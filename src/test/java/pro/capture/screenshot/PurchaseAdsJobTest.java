package pro.capture.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.billingclient.api.ProxyBillingActivity;
import com.bravolia.module.purchase.receiver.PurChangeReceiver;
import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.AudienceNetworkContentProvider;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.common.GoogleApiAvailability;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ads.AdManager;
import ads.AdSpec;
import ads2.AppOpenAdManager;
import ads2.InterstitialAdManager;
import app.editor.PurchaseDialog;
import app.util.AppInfo;
import pro.capture.screenshot.activity.MainActivity;
import pro.capture.screenshot.databinding.FragmentPurchaseDialogBinding;
import pro.capture.screenshot.service.MessagingService;
import pro.capture.screenshot.util.Preferences;

/**
 * Buy Pro and the ads, from the launcher: the splash asks for its full-screen ad with the program's
 * own specs and goes on to the main screen without one; the toolbar's premium button opens the
 * purchase dialog, unpaid; a buy stops cleanly where the host has no Play services, a purchase that
 * the store hands back unsigned or signed by another key is refused; with Play services and a store
 * stand-in, restore reports itself and refuses them again, and a product query that fails or
 * lacks the product shows the purchase error; the paid gate opens only on the billing broadcast;
 * leaving the app preloads the app-open ad, and closing it crashes nothing; the gift button, once
 * tapped, stays away at the next start.
 * A push reaches the app's messaging service; the Audience Network SDK finds its dex in the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PurchaseAdsJobTest {

    @Rule
    public final FreshApplication application = new FreshApplication();

    @Test
    public void premiumDialogStaysUnpaidAndAdsAskWithTheirSpecs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<ActivityController<? extends Activity>> splash = new ArrayList<>();
        ActivityController<MainActivity> controller = MainScreen.start(splash::add);
        MainActivity main = controller.get();
        // The splash's request: a FULL ad is an interstitial, its ids from the remote-config
        // defaults. No fill: the splash still opened the main screen.
        List<AdSpec> splashSpecs = specs("splash_ads_case_v2");
        assertEquals(2, splashSpecs.size());
        for (AdSpec spec : splashSpecs) {
            assertEquals(InterstitialAdManager.FACTORY, spec.loader);
            assertEquals("YOUR_AD_UNIT_ID", spec.id);
        }
        // The gift button, never tapped before, shows; a tap records it and hides it.
        assertEquals(View.GONE, MainScreen.tap(main, R.id.gift_view).getVisibility());
        View premium = MainScreen.tap(main, R.id.premium_view);
        ShadowLooper.idleMainLooper();
        PurchaseDialog dialog = (PurchaseDialog) main.getSupportFragmentManager().findFragmentByTag("PurchaseDialog");
        assertTrue(dialog.getDialog().isShowing());
        FragmentPurchaseDialogBinding binding = dialog.binding2.getValue();
        // Unpaid: the offer shows, with the one-time price beside its buy button.
        assertEquals(View.VISIBLE, binding.scrollView.getVisibility());
        assertNotNull(findByText(binding.getRoot(), "US$4.99 / one time"));
        touch(findByText(binding.getRoot(), app.getString(R.string.purchase_buy)));
        // Without Play services the buy ends at Google's own error dialog, over the purchase dialog.
        Dialog error = ShadowDialog.getLatestDialog();
        assertNotSame(dialog.getDialog(), error);
        assertTrue(error.isShowing());
        assertFalse(AppInfo.isRooted());

        // The store's answer, as the billing library's proxy activity hands it back to the client
        // that the first resume connected: a purchase with no signature and one signed by a key
        // that is not the store's. Neither verifies, so the purchase dialog shows the failure.
        String json = "{\"orderId\":\"GPA.1\",\"packageName\":\"pro.capture.screenshot\",\"productId\":"
                + "\"pro_life_time\",\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"t1\"}";
        KeyPairGenerator keys = KeyPairGenerator.getInstance("RSA");
        keys.initialize(1024);
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.generateKeyPair().getPrivate());
        signer.update(json.getBytes(StandardCharsets.UTF_8));
        String otherKeys = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        Intent buyIntent = new Intent().putExtra("BUY_INTENT",
                PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
        ProxyBillingActivity proxy = Robolectric.buildActivity(ProxyBillingActivity.class, buyIntent).create().get();
        shadowOf(proxy).callOnActivityResult(shadowOf(proxy).getLastIntentSenderRequest().requestCode,
                Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0)
                        .putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(Arrays.asList(json, json)))
                        .putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(Arrays.asList("", otherKeys))));
        ShadowLooper.idleMainLooper();
        assertNotNull(findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Error Code: -701"));
        assertFalse(AppInfo.isRooted());
        assertEquals(View.VISIBLE, premium.getVisibility());

        // The phone gets Play services and the Play Store, whose billing service (the stand-in
        // below) holds the same two one-time purchases and fails product queries (ERROR 6); the
        // billing library asks it and answers on its own threads. Restore says so, and its sync
        // refuses both purchases again; a Buy shows the failed query's error.
        AtomicInteger productAnswer = new AtomicInteger(6);
        installPlayStore(app, playStoreBilling(json, otherKeys, productAnswer));
        List<Boolean> synced = new CopyOnWriteArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                synced.add(intent.getBooleanExtra("pur_update_msg", true));
            }
        }, new IntentFilter("pur_update_action"));
        touch(findByText(binding.getRoot(), app.getString(R.string.purchase_restore)));
        ScreenTaps.await(() -> app.getString(R.string.restored).equals(ShadowToast.getTextOfLatestToast()));
        ScreenTaps.await(() -> !synced.isEmpty());
        assertEquals("[false]", synced.toString());
        assertFalse(AppInfo.isRooted());
        touch(findByText(binding.getRoot(), app.getString(R.string.purchase_buy)));
        ScreenTaps.await(() -> findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Error Code: 6") != null);
        // The store answers OK without the product: the Buy ends in the purchase error, and the
        // purchase dialog stays, unpaid.
        productAnswer.set(0);
        touch(findByText(binding.getRoot(), app.getString(R.string.purchase_buy)));
        ScreenTaps.await(() -> findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Error Code: -701") != null);
        assertTrue(dialog.getDialog().isShowing());
        assertFalse(AppInfo.isRooted());

        // Only the billing broadcast opens the gate (here the test's own call).
        PurChangeReceiver.sendUpdate(app, true);
        ShadowLooper.idleMainLooper();
        assertTrue(AppInfo.isRooted());
        assertEquals(View.GONE, premium.getVisibility());
        PurChangeReceiver.sendUpdate(app, false);
        ShadowLooper.idleMainLooper();

        // Leaving the app preloads the background case's app-open ad.
        splash.get(0).pause().stop();
        controller.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        List<AdSpec> bgSpecs = specs("bg_ads_case_v2");
        assertFalse(bgSpecs.isEmpty());
        for (AdSpec spec : bgSpecs) {
            assertTrue(spec.loader == AppOpenAdManager.FACTORY || spec.loader == InterstitialAdManager.FACTORY);
        }

        // Closed: LeakCanary watches the destroyed activities on its own thread. Ten seconds later
        // no thread of the app has died of an uncaught error (on a device that ends its process).
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            splash.get(0).destroy();
            controller.destroy();
            for (int i = 0; i < 100; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(30);
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertEquals("[]", crashes.toString());

        // Reopened within the gift's interval: the new main screen shows no gift button.
        View gift = MainScreen.launch().findViewById(R.id.gift_view);
        ShadowLooper.idleMainLooper();
        assertFalse(gift.isShown());
    }

    @Test
    public void pushReachesMessagingService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Preferences.putBoolean("CONFIG_STATE", false);
        // A high-priority data message as Play services broadcasts it to the app: the receiver that
        // the manifest declares starts the messaging service, which the host then runs.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
                .putExtra("from", "000000000000").putExtra("CONFIG_STATE", "1"));
        ScreenTaps.await(() -> shadowOf(app).peekNextStartedService() != null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MessagingService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(MessagingService.class, started).create().startCommand(0, 1);
        ScreenTaps.await(() -> Preferences.getBoolean("CONFIG_STATE", false));
    }

    @Test
    public void audienceNetworkLoadFindsItsDex() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The SDK's components are declared: its provider, which starts it, and its ad screen.
        assertEquals(AudienceNetworkContentProvider.class.getName(), app.getPackageManager()
                .resolveContentProvider(app.getPackageName() + ".AudienceNetworkContentProvider", 0).name);
        assertNotNull(app.getPackageManager().resolveActivity(new Intent(app, AudienceNetworkActivity.class), 0));
        new InterstitialAd(app, "YOUR_PLACEMENT_ID").loadAd();
        ScreenTaps.await(() -> !ShadowLog.getLogsForTag("FBAudienceNetwork").isEmpty());
        // The load read audience_network.dex from the app's assets into the SDK's class loader; only
        // then it stops, where a JVM host defines no class from a dex (a device goes on).
        Throwable cause = ShadowLog.getLogsForTag("FBAudienceNetwork").get(0).throwable;
        assertTrue(String.valueOf(cause), cause instanceof ClassNotFoundException
                && cause.getMessage().contains("InMemoryDexFile"));
    }

    /** A tap on the view's centre in its own window (here the purchase dialog's). */
    private static void touch(View view) {
        Rect shown = new Rect();
        assertTrue(view.isShown() && view.getGlobalVisibleRect(shown) && !shown.isEmpty());
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, shown.exactCenterX(), shown.exactCenterY(), 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Play services and the Play Store, signed with the first certificate that Play services trusts,
     * the store with its billing service.
     */
    private static void installPlayStore(Application app, IBinder billing) throws Exception {
        Field trusted = Class.forName("com.google.android.gms.common.zzh").getDeclaredField("zzx");
        Method bytes = Class.forName("com.google.android.gms.common.zze").getDeclaredMethod("getBytes");
        trusted.setAccessible(true);
        bytes.setAccessible(true);
        android.content.pm.Signature google =
                new android.content.pm.Signature((byte[]) bytes.invoke(((Object[]) trusted.get(null))[0]));
        for (String name : new String[] {"com.google.android.gms", "com.android.vending"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.versionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            info.signatures = new android.content.pm.Signature[] {google};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage(store.getPackageName());
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForService(store, new IntentFilter(bind.getAction()));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind.setComponent(store), store, billing);
    }

    /**
     * A stand-in for the Play Store's billing service, as billing 4.0.0 calls it: every API version
     * and feature is supported; product queries (zzk, zzl) are answered with the code that the test
     * sets in productAnswer, and with OK (0) the store's list lacks the product; the purchase
     * queries (zzi, zzj) list the given purchase twice, unsigned and with the given signature, for
     * one-time products (inapp) and none for subscriptions (subs).
     */
    private static IBinder playStoreBilling(String json, String signature, AtomicInteger productAnswer) {
        return new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                try {
                    return (IInterface) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {
                            Class.forName("com.google.android.gms.internal.play_billing.zzd")}, (proxy, method, args) -> {
                        Bundle answer = new Bundle();
                        switch (method.getName()) {
                            case "asBinder":
                                return this;
                            case "zzk":
                            case "zzl":
                                answer.putInt("RESPONSE_CODE", productAnswer.get());
                                if (productAnswer.get() == 0) {
                                    answer.putStringArrayList("DETAILS_LIST", new ArrayList<>());
                                }
                                return answer;
                            case "zzi":
                            case "zzj":
                                // (apiVersion, packageName, type, ...): the purchases are one-time products.
                                ArrayList<String> items = new ArrayList<>();
                                ArrayList<String> data = new ArrayList<>();
                                ArrayList<String> signatures = new ArrayList<>();
                                if ("inapp".equals(args[2])) {
                                    items.addAll(Arrays.asList("pro_life_time", "pro_life_time"));
                                    data.addAll(Arrays.asList(json, json));
                                    signatures.addAll(Arrays.asList("", signature));
                                }
                                answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
                                answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
                                answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
                                return answer;
                            default:
                                return method.getReturnType() == int.class ? 0 : null;
                        }
                    });
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
        };
    }

    private static List<AdSpec> specs(String key) {
        AdManager.AdListenerProxy proxy = AdManager.getInstance(RuntimeEnvironment.getApplication()).adsByKey.get(key);
        assertNotNull(key, proxy);
        return new ArrayList<>(AdManager.AdListenerProxy.getSpecs(proxy));
    }

    private static View findByText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }
}
