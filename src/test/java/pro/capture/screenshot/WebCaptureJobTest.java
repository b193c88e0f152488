package pro.capture.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.renrelix.RenreLixFragment;
import pro.capture.screenshot.activity.RenreLixActivity;

/**
 * Web capture from a share: another app sends text/plain (the manifest's SEND filter); the first
 * http(s) URL in it is opened in the capture web view and the search bar is expanded.
 */
@RunWith(RobolectricTestRunner.class)
public class WebCaptureJobTest {

    @Rule
    public final FreshApplication application = new FreshApplication();

    private static RenreLixActivity share(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setClass(RuntimeEnvironment.getApplication(), RenreLixActivity.class)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text);
        RenreLixActivity activity = Robolectric.buildActivity(RenreLixActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static RenreLixFragment fragment(RenreLixActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof RenreLixFragment) {
                return (RenreLixFragment) f;
            }
        }
        return null;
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
