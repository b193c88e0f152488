/*
 * Shows a full-screen preview of the image file whose path arrives in the "i_p" intent extra, and
 * closes when that path is empty or the preview is dismissed. A later intent to the same instance
 * reloads the image into the existing view, and closing skips the exit animation.
 */
package pro.capture.screenshot.activity;

import android.content.Intent;
import androidx.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import pro.capture.screenshot.component.shot.ScreenshotListener;
import pro.capture.screenshot.component.shot.ShotPreviewView;
import pro.capture.screenshot.util.BitmapUtils;

public class ScreenPreviewActivity extends BaseActivity<ViewDataBinding>
        implements ScreenshotListener {

    private ShotPreviewView previewView;
    private String imagePath;

    @Override
    public void onUriSelected(Uri uri) {
        ScreenshotListener.super.onUriSelected(uri);
    }

    @Override
    protected int getLayoutId() {
        // The content view comes from previewView in onCreate, not from a layout id.
        return -1;
    }

    @Override
    public void onDismissed() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero for both animation resources disables the window transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        imagePath = intent != null ? intent.getStringExtra("i_p") : null;
        if (TextUtils.isEmpty(imagePath)) {
            finish();
        } else {
            // previewView is built only when a path exists; otherwise the activity finishes first.
            previewView = new ShotPreviewView(this, this, false);
            previewView.showBitmap(BitmapUtils.decodeFileSimple(imagePath));
            setContentView(previewView);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        imagePath = intent != null ? intent.getStringExtra("i_p") : null;
        if (TextUtils.isEmpty(imagePath)) {
            finish();
        } else {
            // Reuses the view built in onCreate, swapping only the bitmap.
            previewView.showBitmap(BitmapUtils.decodeFileSimple(imagePath));
        }
    }

}
