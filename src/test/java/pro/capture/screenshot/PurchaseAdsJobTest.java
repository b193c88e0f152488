package pro.capture.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.bravolia.module.purchase.receiver.PurChangeReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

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
import com.google.firebase.messaging.RemoteMessage;

/**
 * Buy Pro and the ads, from the launcher: the splash asks for its full-screen ad with the program's
 * own specs and goes on to the main screen without one; the toolbar's premium button opens the
 * purchase dialog, unpaid; a buy stops cleanly where the host has no Play services, and the paid
 * gate opens only on the billing broadcast; leaving the app preloads the app-open ad.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PurchaseAdsJobTest {

    @Rule
    public final FreshApplication application = new FreshApplication();

    @Test
    public void premiumDialogStaysUnpaidAndAdsAskWithTheirSpecs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .create().start().postCreate(null).resume();
        // The splash's request: a FULL ad is an interstitial, its ids from the remote-config defaults.
        List<AdSpec> splashSpecs = specs("splash_ads_case_v2");
        assertEquals(2, splashSpecs.size());
        for (AdSpec spec : splashSpecs) {
            assertEquals(InterstitialAdManager.FACTORY, spec.loader);
            assertEquals("YOUR_AD_UNIT_ID", spec.id);
        }
        // No fill: the splash still opens the main screen.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        splash.pause().stop().destroy();
        MainActivity main = controller.get();
        // The first resume checked the purchases with the billing client, which has no store here.
        assertNotNull(TheApplication.getBillingComponent());
        assertFalse(AppInfo.isRooted());

        View premium = main.findViewById(R.id.premium_view);
        layOut(main);
        assertTrue(premium.isShown() && premium.getWidth() > 0 && premium.getHeight() > 0);
        premium.performClick();
        ShadowLooper.idleMainLooper();
        PurchaseDialog dialog = (PurchaseDialog) main.getSupportFragmentManager().findFragmentByTag("PurchaseDialog");
        assertTrue(dialog.getDialog().isShowing());
        FragmentPurchaseDialogBinding binding = dialog.binding2.getValue();
        // Unpaid: the offer shows, with the one-time price beside its buy button.
        assertEquals(View.VISIBLE, binding.scrollView.getVisibility());
        assertNotNull(findByText(binding.getRoot(), "US$4.99 / one time"));
        View buy = findByText(binding.getRoot(), app.getString(R.string.purchase_buy));
        assertTrue(buy.isShown());
        buy.performClick();
        ShadowLooper.idleMainLooper();
        // Without Play services the buy ends at Google's own error dialog; nothing is paid.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertFalse(AppInfo.isRooted());
        assertEquals(View.VISIBLE, premium.getVisibility());

        // Only the billing broadcast opens the gate (here the test's own call).
        PurChangeReceiver.sendUpdate(app, true);
        ShadowLooper.idleMainLooper();
        assertTrue(AppInfo.isRooted());
        assertEquals(View.GONE, premium.getVisibility());
        PurChangeReceiver.sendUpdate(app, false);
        ShadowLooper.idleMainLooper();

        // Leaving the app preloads the background case's app-open ad.
        controller.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        List<AdSpec> bgSpecs = specs("bg_ads_case_v2");
        assertFalse(bgSpecs.isEmpty());
        for (AdSpec spec : bgSpecs) {
            assertTrue(spec.loader == AppOpenAdManager.FACTORY || spec.loader == InterstitialAdManager.FACTORY);
        }
    }

    @Test
    public void messagingServiceTakesTokenAndDataMessage() {
        // What the messaging SDK hands the app's service: a new token, then a data message.
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        service.onNewToken("t1");
        android.os.Bundle data = new android.os.Bundle();
        data.putString("from", "000000000000");
        data.putString("CONFIG_STATE", "1");
        service.onMessageReceived(new RemoteMessage(data));
        assertTrue(Preferences.getBoolean("CONFIG_STATE", false));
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

    private static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }
}
