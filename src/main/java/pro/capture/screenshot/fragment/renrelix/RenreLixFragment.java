/*
 * Runs an in-app browser whose page can be saved as an image. Typed text or a pending URL goes
 * through open, which loads it either as an address or as a search query, and loadPageWithSettings
 * configures the WebView before loading. A capture measures a rect, renders it on the main thread,
 * encodes it on an I/O thread and passes the saved URI to the editor or the save screen. The
 * disposable and progress dialog fields belong to the single capture in flight.
 */
package pro.capture.screenshot.fragment.renrelix;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pro.capture.screenshot.R;
import pro.capture.screenshot.binding.AbstractRenreLixBinding;
import pro.capture.screenshot.export.BitmapSaver;
import pro.capture.screenshot.fragment.BaseFragment;
import pro.capture.screenshot.model2.EncodeOptions;
import pro.capture.screenshot.model2.LoadProgress;
import pro.capture.screenshot.mvp.presenter.BasePresenter;
import pro.capture.screenshot.util.AnalyticsTracker;
import pro.capture.screenshot.util.AppSettings;
import pro.capture.screenshot.util.IntentLauncher;
import pro.capture.screenshot.util.SystemUtils;
import pro.capture.screenshot.util.Toaster;
import pro.capture.screenshot.widget.CapableWebView;
import pro.capture.screenshot.widget.MessageDialog;
import pro.capture.screenshot.widget.search.SearchViewLayout;
import pro.capture.screenshot.widget.search.SearchViewLayout.SearchListener;
import pro.capture.screenshot.fragment.renrelix.progress.ProgressChromeClient;
import pro.capture.screenshot.fragment.renrelix.progress.WebPageClient;

public class RenreLixFragment extends BaseFragment
        implements RenreLixView {
    /**
     * Filled by open when the input does not look like an address; which search engine is used
     * depends on the channel.
     */
    private static final String SEARCH_URL_FORMAT = SystemUtils.isChinaChannel()
            ? "https://www.baidu.com/s?wd=%s" : "https://www.google.com/search?q=%s";

    /**
     * Cancelled by a new capture, by the dialog's callback and by onDestroyView.
     */
    private Disposable disposable;
    /**
     * Opened once the view exists, in onViewCreated, and cleared in onDestroyView.
     */
    private String pendingUrl;
    private MessageDialog progressDialog;
    private SearchViewLayout searchLayout;

    /**
     * Error end of the capture chain, on the main thread. Passing false keeps the dialog up so the
     * message shows in it; a CaptureException, thrown when the bitmap cannot be allocated, gets
     * its own text.
     */
    private void onSaveFailed(Throwable throwable) {
        dismissProgressDialog(false);

        if (SystemUtils.isDebugMode()) {
            com.orhanobut.logger.Logger.e(throwable, "renreLix");
        }

        if (throwable instanceof CaptureException) {
            showProgressMessage(getString(R.string.b6u));
        } else {
            showProgressMessage(getString(R.string.b81));
        }

        AnalyticsTracker.logCategoryEvent("renreLix", "save", "fail: " + throwable.getMessage());
    }

    /**
     * Kept in a plain field; a fragment made another way has none, which onViewCreated tolerates.
     */
    public static RenreLixFragment newInstance(SearchViewLayout layout) {
        RenreLixFragment fragment = new RenreLixFragment();
        fragment.searchLayout = layout;
        return fragment;
    }

    /**
     * The result may arrive after the fragment has left its activity, and it is then dropped;
     * otherwise the saved image's URI opens the editor or the save screen, depending on channel.
     */
    private void onSaveResult(LoadProgress progress) {
        if (getActivity() == null) {
            return;
        }

        dismissProgressDialog(true);

        if (SystemUtils.isEditorChannel()) {
            IntentLauncher.openImageEdit(getActivity(), progress.uri);
        } else {
            IntentLauncher.openSaveActivityForUri(getActivity(), progress.uri);
        }

        AnalyticsTracker.logCategoryEvent("renreLix", "save", "success");
    }

    /**
     * A new dialog replaces the field on every capture, so later dismiss and message calls reach
     * only the latest one; its callback cancels the chain.
     */
    private void showProgressDialog() {
        progressDialog = new MessageDialog(getContext(), getString(R.string.bv) + "...",
                (d, which) -> onCancelCapture(d, which));
        progressDialog.show();
    }

    /**
     * Clients are reinstalled on every load so page events reach the current search layout and
     * progress bar; the viewport and zoom values set here are the ones applyDesktopSettings later
     * toggles.
     */
    private void loadPageWithSettings(WebView webView, String url) {
        webView.setWebViewClient(new WebPageClient(searchLayout));
        webView.setWebChromeClient(new ProgressChromeClient(((AbstractRenreLixBinding) binding).mProgressView));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setSavePassword(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (SystemUtils.isApiAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setTextZoom(100);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setSupportMultipleWindows(false);
        settings.setBlockNetworkImage(false);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setNeedInitialFocus(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDefaultFontSize(16);
        settings.setMinimumFontSize(12);
        settings.setGeolocationEnabled(true);

        webView.loadUrl(url);

        ((AbstractRenreLixBinding) binding).mToolbar.setVisibility(View.VISIBLE);
    }

    /**
     * The replacements undo each other, so leaving desktop mode restores the earlier user agent;
     * wide viewport and zoom follow the mode so desktop pages render at full width.
     */
    private void applyDesktopSettings(boolean desktop) {
        WebSettings webSettings = ((AbstractRenreLixBinding) binding).mWebView.getSettings();
        String userAgent = webSettings.getUserAgentString();
        // Reversed tokens keep sites from detecting a mobile browser
        if (desktop) {
            userAgent = userAgent.replace("Mobile", "eliboM")
                    .replace("Android", "diordnA");
        } else {
            userAgent = userAgent.replace("eliboM", "Mobile")
                    .replace("diordnA", "Android");
        }

        webSettings.setUserAgentString(userAgent);
        webSettings.setUseWideViewPort(desktop);
        webSettings.setLoadWithOverviewMode(desktop);
        webSettings.setSupportZoom(desktop);
        webSettings.setBuiltInZoomControls(desktop);
    }

    /**
     * With false nothing happens, which leaves the dialog showing an error.
     */
    private void dismissProgressDialog(boolean canDismiss) {
        if (progressDialog != null && canDismiss) {
            progressDialog.dismiss();
        }
    }

    /**
     * After disposal, neither result callback of the chain runs.
     */
    private void onCancelCapture(DialogInterface dialog, int which) {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private void showProgressMessage(String message) {
        if (progressDialog != null) {
            progressDialog.showMessage(message);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cd;
    }

    @Override
    public void copyPageUrl() {
        String url = ((AbstractRenreLixBinding) binding).mWebView.getUrl();
        ClipboardManager manager = (ClipboardManager)
                getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText(null, url));
        Toaster.show(R.string.ch);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createPresenter2();
    }

    protected RenreLixPresenter createPresenter2() {
        return new RenreLixPresenter(this);
    }

    @Override
    public void removeStickyElements() {
        // evaluateJavascript exists only from KitKat on; older systems call scRemoveSticky in the
        // page through a javascript: URL.
        if (SystemUtils.isApiBelow(Build.VERSION_CODES.KITKAT)) {
            ((AbstractRenreLixBinding) binding).mWebView.loadUrl("javascript:scRemoveSticky()");
        } else {
            // Deletes each element under body whose computed position is fixed or sticky;
            // querySelectorAll returns a static list, so removals during the loop skip nothing.
            String script = "(function(){" +
                    "var elements=document.querySelectorAll('body *');" +
                    "for(var i=0;i<elements.length;i++){" +
                    "var pos=getComputedStyle(elements[i]).position;" +
                    "if(pos=='sticky'||pos=='fixed'||pos=='-webkit-sticky'){" +
                    "elements[i].parentNode.removeChild(elements[i])" +
                    "}" +
                    "}" +
                    "})();";

            ((AbstractRenreLixBinding) binding).mWebView.evaluateJavascript(script, null);
        }
    }

    @Override
    public void resetCapableView() {
        ((AbstractRenreLixBinding) binding).mWebView.syncCapableTop();
    }

    @Override
    public void captureVisibleArea() {
        captureArea(false);
    }

    @Override
    public void openHelpVideo() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://youtu.be/5yYSZ6mANmk"));
        startActivity(intent);
    }

    @Override
    public void openInBrowser() {
        String url = ((AbstractRenreLixBinding) binding).mWebView.getUrl();
        // Empty URLs and local file pages stay in the app.
        if (!TextUtils.isEmpty(url) && !url.startsWith("file://")) {
            IntentLauncher.openUrl(getActivity(), url);
        }
    }

    @Override
    public void setDesktopMode(boolean enable) {
        // Settings change first, then the URL first requested, before any redirect, is reloaded so
        // the site answers the new user agent.
        applyDesktopSettings(enable);
        ((AbstractRenreLixBinding) binding).mWebView.loadUrl(((AbstractRenreLixBinding) binding).mWebView.getOriginalUrl());
    }

    @Override
    public void captureArea(boolean wholeContent) {
        CapableWebView webView = ((AbstractRenreLixBinding) binding).mWebView;
        // true captures the whole page; false captures only the capable rect, which
        // resetCapableView starts at the current scroll position.
        Rect contentRect = wholeContent
                ? webView.getWholeContentRect()
                : webView.getCapableContentRect();

        // An empty or inverted rect would give no image, so the user is told instead.
        if (contentRect.bottom <= contentRect.top) {
            Toaster.show(R.string.bs);
            return;
        }

        showProgressDialog();

        // Only one capture runs at once; an earlier one still pending is cancelled.
        if (disposable != null) {
            disposable.dispose();
        }

        // Example: a rect from top 300 to bottom 1500 gives a region 1200 high with top 300, and
        // the renderer shifts the canvas up 300 so that page row becomes bitmap row 0. The 250 ms
        // delay runs on RxJava's computation scheduler, so rendering is moved back to the main
        // thread, where Views draw; encoding and writing run on the I/O scheduler, and both
        // callbacks return to the main thread to touch the UI.
        disposable = Observable.just(new CaptureRegion(webView, contentRect.width(), contentRect.height(), contentRect.top))
                .delay(250L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(new BitmapRenderer())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new BitmapSaver(new EncodeOptions(AppSettings.getDefaultExportQuality(),
                        AppSettings.getDefaultExportFormat())))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(progress -> onSaveResult((LoadProgress) progress), out -> onSaveFailed((Throwable) out));
    }

    @Override
    public boolean onBackPressed() {
        // Back walks page history first and leaves the fragment only when none remains.
        if (((AbstractRenreLixBinding) binding).mWebView.canGoBack()) {
            ((AbstractRenreLixBinding) binding).mWebView.goBack();
            return true;
        }

        return super.onBackPressed();
    }

    /**
     * Has effect only when set before onViewCreated.
     */
    public void setPendingUrl(String url) {
        pendingUrl = url;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called before any WebView is created so drawing covers the whole document, not
        // only the visible part; onCreate runs before the view exists.
        if (SystemUtils.isApiAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            WebView.enableSlowWholeDocumentDraw();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancelling keeps a late result from reaching a destroyed view; clearing pendingUrl stops
        // a recreated view from loading it again.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }

        pendingUrl = null;

        dismissProgressDialog(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (searchLayout != null) {
            // The presenter must implement the search listener type for this cast to succeed.
            searchLayout.setSearchListener((SearchListener) presenter);
        }

        if (!TextUtils.isEmpty(pendingUrl)) {
            open(pendingUrl);
        }
    }

    @Override
    public void open(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Pattern pattern = Pattern.compile("^(http://www\\.|https://www\\.|http://|https://)?[a-z0-9]+([\\-.]{1}[a-z0-9]+)*\\.[a-z]{2,5}(:[0-9]{1,5})?(/.*)?$");
        try {
            Matcher matcher = pattern.matcher(url);
            if (matcher.find()) {
                String domain = matcher.group(0);
                if (!domain.startsWith("http://") && !domain.startsWith("https://")) {
                    domain = "http://" + domain;
                }

                loadPageWithSettings(((AbstractRenreLixBinding) binding).mWebView, domain);
            } else {
                loadPageWithSettings(((AbstractRenreLixBinding) binding).mWebView, String.format(SEARCH_URL_FORMAT, Uri.encode(url)));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Stops any load in progress before reloading.
     */
    @Override
    public void refresh() {
        ((AbstractRenreLixBinding) binding).mWebView.stopLoading();
        ((AbstractRenreLixBinding) binding).mWebView.reload();
    }
}
