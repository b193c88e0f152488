package pro.capture.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pro.capture.screenshot.ScreenTaps.await;
import static pro.capture.screenshot.ScreenTaps.tap;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import app.capture4.ConfigUtil;
import app.dialog.RateDialog;
import app.renrelix.RenreLixFragment;
import app.util.FileUtils;
import app.util.TimestampUtil;
import com.bravolia.module.purchase.receiver.PurChangeReceiver;
import pro.capture.screenshot.activity.MainActivity;
import pro.capture.screenshot.activity.RenreLixActivity;
import pro.capture.screenshot.activity.SaveActivity;

/**
 * Web capture: tab 3's "Web capture" tile opens the capture screen; an address typed in its search
 * bar loads the page, and "Whole page" renders it into one long image and opens the save screen.
 * Another app can also share text with a link in it (the manifest's SEND filter).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = WebCaptureJobTest.Page.class)
public class WebCaptureJobTest {

    @Rule
    public final FreshApplication application = new FreshApplication();

    /** The page: bands of these colours, BAND rows each, top to bottom. */
    private static final int[] BANDS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.MAGENTA};
    private static final int BAND = 300;
    private static int pageWidth;
    private static int pageHeight;

    /** Robolectric's WebView lays out and draws no page; this one has the page above. */
    @Implements(WebView.class)
    public static class Page extends ShadowWebView {
        @RealObject
        private WebView view;

        /** As a device's WebView: the page's size, within what its parent allows. */
        @Implementation
        protected void onMeasure(int widthSpec, int heightSpec) {
            ReflectionHelpers.callInstanceMethod(View.class, view, "setMeasuredDimension",
                    ReflectionHelpers.ClassParameter.from(int.class, View.resolveSize(pageWidth, widthSpec)),
                    ReflectionHelpers.ClassParameter.from(int.class, View.resolveSize(pageHeight, heightSpec)));
        }

        /** The view takes the place its parent lays it out in (a device's WebView hands it on). */
        @Implementation
        protected boolean setFrame(int left, int top, int right, int bottom) {
            return Shadow.directlyOn(view, View.class, "setFrame", ReflectionHelpers.ClassParameter.from(int.class, left),
                    ReflectionHelpers.ClassParameter.from(int.class, top), ReflectionHelpers.ClassParameter.from(int.class, right),
                    ReflectionHelpers.ClassParameter.from(int.class, bottom));
        }

        @Implementation
        protected int computeHorizontalScrollRange() {
            return pageWidth;
        }

        @Implementation
        protected int computeVerticalScrollRange() {
            return pageHeight;
        }

        @Implementation
        protected void onDraw(Canvas canvas) {
            Paint paint = new Paint();
            for (int top = 0; top < pageHeight; top += BAND) {
                paint.setColor(BANDS[top / BAND % BANDS.length]);
                canvas.drawRect(0, top, pageWidth, Math.min(top + BAND, pageHeight), paint);
            }
        }
    }

    private RenreLixActivity web;

    @Before
    public void openWebCaptureFromToolsTab() {
        pageWidth = 600;
        pageHeight = 5 * BAND;
        // Granted when the app was installed, and by the user on an earlier start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.FOREGROUND_SERVICE, Manifest.permission.READ_MEDIA_IMAGES);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        main.binding.mainBottom.getItemView(2).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        tap(main, R.id.func_renrelix);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(RenreLixActivity.class.getName(), open.getComponent().getClassName());
        web = Robolectric.buildActivity(RenreLixActivity.class, open).setup().get();
        tap(web, R.id.search_box_collapsed);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // Before a page is loaded the capture bar is hidden, and the bar shows no address; its
        // back, help and menu buttons are drawn.
        assertEquals(View.GONE, fragment(web).binding.buttonBar.getVisibility());
        assertEquals("", ((TextView) web.findViewById(R.id.search_expanded_text)).getText().toString());
        ScreenTaps.layOut(web);
        for (int id : new int[]{R.id.search_expanded_back_button, R.id.search_expanded_help, R.id.search_expanded_more}) {
            assertTrue(ScreenTaps.inked(web.findViewById(id)) > 50);
        }
    }

    private static RenreLixFragment fragment(RenreLixActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof RenreLixFragment) {
                return (RenreLixFragment) f;
            }
        }
        return null;
    }

    /** Types into the search bar and presses the keyboard's Go. */
    private void enter(String address) {
        ScreenTaps.layOut(web);
        EditText field = web.findViewById(R.id.search_expanded_edit_text);
        assertTrue(field.isShown());
        field.setText(address);
        field.onEditorAction(EditorInfo.IME_ACTION_GO);
        ShadowLooper.idleMainLooper();
    }

    private String loaded() {
        return shadowOf(fragment(web).binding.webView).getLastLoadedUrl();
    }

    /** Taps "Whole page" and returns the intent that opens the save screen on the image. */
    private Intent captureWholePage() throws InterruptedException {
        tap(web, R.id.web_cap_page);
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(web).getNextStartedActivity()) != null);
        assertEquals(SaveActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private static Bitmap image(Intent save) {
        return BitmapFactory.decodeFile(((Uri) save.getParcelableExtra("m_c_s_p")).getPath());
    }

    private static void assertRowsFollowThePage(Bitmap shot, int height) {
        assertEquals(600, shot.getWidth());
        assertEquals(height, shot.getHeight());
        for (int top = 0; top < height; top += BAND) {
            int expected = BANDS[top / BAND % BANDS.length];
            for (int y : new int[]{top + 2, top + BAND / 2, Math.min(top + BAND, height) - 3}) {
                assertRow(shot, y, expected);
            }
        }
    }

    private static void assertRow(Bitmap shot, int y, int expected) {
        int got = shot.getPixel(300, y);
        assertTrue("row " + y, Math.abs(Color.red(got) - Color.red(expected)) < 8
                && Math.abs(Color.green(got) - Color.green(expected)) < 8
                && Math.abs(Color.blue(got) - Color.blue(expected)) < 8);
    }

    @Test
    public void wholePageIsSavedAsOneLongImageAndTheSaveScreenOpens() throws Exception {
        enter("example.com/long-page");
        assertEquals("http://example.com/long-page", loaded());
        assertEquals(View.VISIBLE, fragment(web).binding.buttonBar.getVisibility());
        // Each button's label breaks only between its words, and the four stand equally high.
        ScreenTaps.layOut(web);
        for (int id : new int[]{R.id.web_cap_clear_sticky, R.id.web_cap_start_pos, R.id.web_cap_page, R.id.web_cap_end_pos}) {
            TextView button = web.findViewById(id);
            android.text.Layout label = button.getLayout();
            for (int line = 0; line < label.getLineCount() - 1; line++) {
                assertEquals(label.getText() + "", ' ', label.getText().charAt(label.getLineEnd(line) - 1));
            }
            assertEquals(web.findViewById(R.id.web_cap_clear_sticky).getHeight(), button.getHeight());
        }

        // Files that earlier captures left, one for each of the next ten seconds, under the name
        // that a capture in that second is given first: no capture overwrites them.
        File cache = FileUtils.getCacheDir();
        long now = System.currentTimeMillis();
        List<File> earlier = new ArrayList<>();
        for (int s = 0; s < 10; s++) {
            File file = new File(cache, TimestampUtil.formatTimestamp(now + s * 1000L)
                    + "_temp." + ConfigUtil.getImageFormat().toLowerCase());
            Files.write(file.toPath(), "earlier".getBytes());
            earlier.add(file);
        }
        Intent first = captureWholePage();
        pageHeight = 2 * BAND;
        Intent second = captureWholePage();
        assertRowsFollowThePage(image(first), 5 * BAND);
        assertRowsFollowThePage(image(second), 2 * BAND);
        for (File file : earlier) {
            assertEquals("earlier", new String(Files.readAllBytes(file.toPath())));
        }

        // With auto-save on, its default, the save screen publishes the image at once.
        ConfigUtil.setAutoSave(true);
        SaveActivity save = Robolectric.buildActivity(SaveActivity.class, first).setup().get();
        await(() -> save.binding.getViewModel().state.get() != 110);
        assertEquals(111, save.binding.getViewModel().state.get());
    }

    @Test
    public void startHereAndEndHereCaptureTheRowsScrolledBetween() throws Exception {
        enter("example.com/long-page");
        WebView page = fragment(web).binding.webView;
        ScreenTaps.layOut(web);
        int shown = page.getHeight();
        assertTrue("shown " + shown, shown > BAND && shown < 3 * BAND);
        // Scrolled a band down (as a swipe does), start here; one more band down, end here.
        page.scrollTo(0, BAND);
        tap(web, R.id.web_cap_start_pos);
        page.scrollTo(0, 2 * BAND);
        tap(web, R.id.web_cap_end_pos);
        Intent[] save = new Intent[1];
        await(() -> (save[0] = shadowOf(web).getNextStartedActivity()) != null);
        assertEquals(SaveActivity.class.getName(), save[0].getComponent().getClassName());
        // From the start's row to the bottom of the page shown at the end.
        Bitmap shot = image(save[0]);
        assertEquals(600, shot.getWidth());
        assertEquals(BAND + shown, shot.getHeight());
        for (int y : new int[]{2, BAND / 2, 3 * BAND / 2, shot.getHeight() - 3}) {
            assertRow(shot, y, BANDS[(BAND + y) / BAND]);
        }
    }

    @Test
    public void saveScreenAsksOnlyAPaidUserToRate() throws Exception {
        enter("example.com/long-page");
        // Unpaid, as every user here is, the save screen asks nothing.
        Robolectric.buildActivity(SaveActivity.class, captureWholePage()).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(ShadowDialog.getLatestDialog() instanceof RateDialog);

        // The billing flow's broadcast of a purchase.
        PurChangeReceiver.sendUpdate(RuntimeEnvironment.getApplication(), true);
        ShadowLooper.idleMainLooper();
        Robolectric.buildActivity(SaveActivity.class, captureWholePage()).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof RateDialog && rate.isShowing());
        rate.dismiss();
    }

    @Test
    public void emptyAddressDoesNothingAndOtherWordsAreSearched() {
        enter("");
        assertNull(loaded());
        assertEquals(View.GONE, fragment(web).binding.buttonBar.getVisibility());

        enter("not an address");
        assertEquals("https://www.google.com/search?q=not+an+address", loaded());
    }

    @Test
    public void aFailedCaptureShowsItsMessageInTheDialog() throws Exception {
        enter("https://example.com/");
        pageWidth = 0;
        tap(web, R.id.web_cap_page);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(R.id.loading_message);
        await(() -> message.getVisibility() == View.VISIBLE);
        assertTrue(dialog.isShowing());
        assertTrue(message.isShown());
        assertEquals(web.getString(R.string.screen_capture_fail), message.getText().toString());
        assertFalse(dialog.findViewById(R.id.loading_content).isShown());
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    private static RenreLixActivity share(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setClass(RuntimeEnvironment.getApplication(), RenreLixActivity.class)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text);
        RenreLixActivity activity = Robolectric.buildActivity(RenreLixActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void sharedTextOpensItsUrlInTheWebView() {
        // Shared text usually wraps the link in words; the trailing full stop is not part of it.
        RenreLixActivity activity = share("Look at this https://example.com/news?id=42. Cheers");
        assertTrue(activity.binding.searchBar.searchView.isExpanded());
        RenreLixFragment fragment = fragment(activity);
        assertEquals("https://example.com/news?id=42", shadowOf(fragment.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void sharedTextWithoutUrlShowsInvalidUrlHint() {
        RenreLixActivity activity = share("just some words");
        assertFalse(activity.binding.searchBar.searchView.isExpanded());
        assertNull(fragment(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.invalid_url), message.getText().toString());
    }
}
