/*
 * Shows one image in a ScreenshotPreviewView set as the content view. The image is decoded from
 * the path in the intent extra "i_p". The activity finishes when that extra is missing or empty,
 * and when the preview reports it was dismissed. finish is overridden to suppress the exit
 * animation.
 */
package app.ui3;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ViewDataBinding;

import app.screenshot.preview.ScreenshotPreviewView;

import app.util.ImageUtil;

public class WebViewActivity extends BindingActivity<ViewDataBinding> implements ScreenshotPreviewView.Callback {

    public ScreenshotPreviewView webView;
    /**
     * Used as a file path: it is passed straight to ImageUtil.decodeFile.
     */
    public String targetUrl;

    @Override
    public void onDismissed() {
        finish();
    }

    @Override
    public void onImageSaved(final Uri imageUri) {
    }


    @Override
    public void finish() {
        super.finish();
        // Zero for both animations removes the closing transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        targetUrl = intent != null ? intent.getStringExtra("i_p") : null;
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string.
        if (TextUtils.isEmpty(targetUrl)) {
            finish();
        } else {
            webView = new ScreenshotPreviewView(this, this, false, false);
            webView.showScreenshot(ImageUtil.decodeFile(targetUrl), null);
            setContentView(webView);
        }
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        targetUrl = intent != null ? intent.getStringExtra("i_p") : null;
        if (TextUtils.isEmpty(targetUrl)) {
            finish();
        } else
            webView.showScreenshot(ImageUtil.decodeFile(targetUrl), null);
    }
}
