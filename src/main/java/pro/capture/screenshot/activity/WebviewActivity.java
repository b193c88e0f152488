package pro.capture.screenshot.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import pro.capture.screenshot.databinding.ActivityWebviewBinding;

import app.ui3.BindingActivity;

/**
 * In-app browser for the privacy page, the thanks page and the FAQ guides: a toolbar with the
 * given title, the page, and a progress bar while it loads.
 */
public class WebviewActivity extends BindingActivity<ActivityWebviewBinding> {

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("w_url", url);
        intent.putExtra("w_title", title);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String url = getIntent().getStringExtra("w_url");
        // Without a url there is nothing to show, so the activity closes at once.
        if (binding == null || TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getIntent().getStringExtra("w_title"));
        }

        binding.webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this view rather than in another browser.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.progressView.setProgress(newProgress);
            }
        });
        binding.progressView.show();
        binding.webView.loadUrl(url);
    }

    @Override
    public void defaultBackPressed() {
        // Back steps through the page history first.
        if (binding != null && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return;
        }
        super.defaultBackPressed();
    }

    @Override
    public void onDestroy() {
        if (binding != null) {
            binding.webView.destroy();
        }
        super.onDestroy();
    }
}
