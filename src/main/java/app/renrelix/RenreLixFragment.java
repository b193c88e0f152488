/*
 * Hosts a WebView where the user loads a URL or search, marks a range or picks the whole page, and
 * saves that part as an image. RenreLixPresenter receives search, button and menu events and calls
 * back into the RenreLixView methods here. A capture builds a CaptureRequest and draws it with
 * CaptureMapper on the main thread. SaveBitmapTask then saves it on an IO thread, and the result
 * comes back to the main thread, which opens the image or shows the error. saveSubscription and
 * progressDialog are shared by these steps: each capture replaces both, and onDestroyView disposes
 * the subscription and dismisses the dialog.
 */
package app.renrelix;

import android.app.Activity;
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

import app.capture4.Analytics;
import app.capture4.ConfigUtil;
import app.capture4.MiscUtil;
import app.capture4.NavUtil;
import app.editor.BaseInflateFragment;
import tasks.SaveBitmapTask;
import app.screenshot.model.ImageSize;
import app.screenshot.model.LabeledId;
import app.ui2.LoadingDialog;
import app.util.LowMemoryException;
import app.util.SdkVersion;
import app.util.ToastUtil;
import app.util.XLogger;
import app.webprogress.ProgressChromeClient;
import app.webprogress.SearchWebViewClient;

import io.reactivex.disposables.Disposable;

import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pro.capture.screenshot.R;
import pro.capture.screenshot.databinding.FragmentRenreLixBinding;
import pro.capture.screenshot.widget.CapableWebView;
import pro.capture.screenshot.widget.search.SearchViewLayout;

public class RenreLixFragment extends BaseInflateFragment<FragmentRenreLixBinding, RenreLixPresenter> implements RenreLixView {

    /**
     * Dialog for the running capture; it is replaced on each capture and is also used to show
     * failure messages.
     */
    public LoadingDialog progressDialog;
    /**
     * The pending capture pipeline; it is disposed before a new capture, on cancel and in
     * onDestroyView.
     */
    public Disposable saveSubscription;
    public SearchViewLayout searchView;
    /**
     * When true, the saved image is handed back to the calling activity instead of being opened.
     */
    public boolean returnResult;
    /**
     * A URL queued before the view exists; it is loaded in onViewCreated.
     */
    public String pendingUrl;

    /**
     * These fields are set directly rather than through arguments, so they are lost if the system
     * recreates the fragment.
     */
    public static RenreLixFragment newInstance(SearchViewLayout searchView, boolean returnResult) {
        RenreLixFragment fragment = new RenreLixFragment();
        fragment.searchView = searchView;
        fragment.returnResult = returnResult;
        return fragment;
    }

    @Override
    public RenreLixPresenter createPresenter() {
        return new RenreLixPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Whole-document drawing has to be switched on before any WebView is created, so that
        // CaptureMapper can draw content outside the visible area; the call exists from API 21.
        if (SdkVersion.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            WebView.enableSlowWholeDocumentDraw();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter becomes the search listener, so submitted text comes back through
        // loadUrlOrSearch.
        if (searchView != null) {
            searchView.setSearchListener(presenter);
        }
        if (!TextUtils.isEmpty(pendingUrl)) {
            loadUrlOrSearch(pendingUrl);
        }
    }

    public void setPendingUrl(String url) {
        this.pendingUrl = url;
    }

    @Override
    public void loadUrlOrSearch(String question) {
        if (TextUtils.isEmpty(question)) {
            return;
        }
        // Any exception from matching, encoding or loading is swallowed, and the current page
        // stays as it is.
        try {
            Pattern pattern = Pattern.compile("^(http://www\\.|https://www\\.|http://|https://)?[a-z0-9]+([\\-.]{1}[a-z0-9]+)*\\.[a-z]{2,5}(:[0-9]{1,5})?(/.*)?$");
            Matcher matcher = pattern.matcher(question);
            if (matcher.find()) {
                String urlQuestion = matcher.group(0);
                if (!urlQuestion.startsWith("http://") && !urlQuestion.startsWith("https://")) {
                    urlQuestion = "http://" + urlQuestion;
                }
                loadWebPage(binding.webView, urlQuestion);
            } else {
                loadWebPage(binding.webView, String.format("https://www.google.com/search?q=%s", URLEncoder.encode(question, "UTF-8")));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The clients are reinstalled and every setting is applied on each load, so wide viewport,
     * overview mode and zoom changed by setDesktopMode are reset here, while the changed user
     * agent stays.
     */
    private void loadWebPage(WebView webView, String urlQuestion) {
        webView.setWebViewClient(new SearchWebViewClient(searchView));
        webView.setWebChromeClient(new ProgressChromeClient(binding.progressView));

        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        //默认不启用内置的缩放机制
        webSettings.setBuiltInZoomControls(false);
        //禁止密码的保存
        webSettings.setSavePassword(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        /*
         * 设置WebView是否允许加载Http和Https混合的页面
         */
        if (SdkVersion.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setTextZoom(100);
        webSettings.setDatabaseEnabled(true);

        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setSupportMultipleWindows(false); //不支持多窗口
        webSettings.setBlockNetworkImage(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过js打开新的视窗
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.setLoadWithOverviewMode(true);//缩放到屏幕的大小
        webSettings.setUseWideViewPort(true); //大视图模式
        webSettings.setDomStorageEnabled(true); //打开本地存储供JS调用
        webSettings.setNeedInitialFocus(true);
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        webSettings.setDefaultFontSize(16);
        webSettings.setMinimumFontSize(12);//设置 WebView 支持的最小字体大小
        webSettings.setGeolocationEnabled(true);

        webView.loadUrl(urlQuestion);

        // The capture button bar appears only once a page has been requested.
        binding.buttonBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void reloadPage() {
        // Stopping first ends any load in progress before the reload.
        binding.webView.stopLoading();
        binding.webView.reload();
    }

    @Override
    public void openInBrowser() {
        String currentUrl = binding.webView.getUrl();
        if (!TextUtils.isEmpty(currentUrl) && !currentUrl.startsWith("file://")) {
            NavUtil.openUrl(getActivity(), currentUrl);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back steps through the WebView history first; only when there is none left does the
        // fragment's default back handling run.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void openTutorial() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://video.example/web-capture-tutorial"));
        startActivity(intent);
    }

    @Override
    public void setStartPosition() {
        CapableWebView wv = binding.webView;
        // Marks the start of the range by syncing the web view's capable top; setEndPosition later
        // captures getCapableContentRect().
        wv.syncCapableTop();
    }

    @Override
    public void setEndPosition() {
        captureContent(false);
    }

    @Override
    public void captureContent(boolean setSigma) {
        CapableWebView wv = binding.webView;
        // true (the whole-page button) takes the whole content and false (the end-position button)
        // takes the marked range. A rect with no height, such as top 800 and bottom 800, shows an
        // error and starts nothing.
        Rect contentRect = setSigma ? wv.getWholeContentRect() : wv.getCapableContentRect();
        if (contentRect.bottom <= contentRect.top) {
            ToastUtil.showToast(R.string.cap_range_error);
            return;
        }
        showCapturingDialog();

        // Only one capture runs at a time: any earlier pipeline is disposed before the new one is
        // assigned.
        if (saveSubscription != null) {
            saveSubscription.dispose();
        }
        XLogger.infoAndReport("WepCap", "start save, url: %s", wv.getUrl());
        // Single.delay runs on RxJava's computation scheduler, so the 250 ms wait is followed by a
        // switch to the main thread, where the WebView must be drawn. The save then moves to an IO
        // thread, and both callbacks run back on the main thread.
        saveSubscription = io.reactivex.Single
                .just(new CaptureRequest(wv, contentRect.width(), contentRect.height(), contentRect.top))
                .delay(250, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(new CaptureMapper())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new SaveBitmapTask(new LabeledId(ConfigUtil.getImageQuality(), ConfigUtil.getImageFormat())))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onSaveSuccess, this::onSaveError);
    }


    @Override
    public void clearStickyElements() {
        // Before KitKat there is no evaluateJavascript, so a javascript: URL calls scRemoveSticky,
        // which the page itself has to define.
        if (SdkVersion.isSdkBelow(Build.VERSION_CODES.KITKAT)) {
            binding.webView.loadUrl("javascript:scRemoveSticky()");
        } else {
            // Removes from the DOM every element under body whose computed position is sticky,
            // fixed or -webkit-sticky; the script's result is ignored.
            String javaScript = "(function(){var elements=document.querySelectorAll('body *');for(var i=0;i<elements.length;i++){var pos=getComputedStyle(elements[i]).position;if(pos=='sticky'||pos=='fixed'||pos=='-webkit-sticky'){elements[i].parentNode.removeChild(elements[i])}}})();";
            binding.webView.evaluateJavascript(javaScript, null);
        }
    }

    @Override
    public void toggleDesktopSite(boolean v) {
        setDesktopMode(v);
        // Reloading the original URL fetches the page again with the new user agent.
        binding.webView.loadUrl(binding.webView.getOriginalUrl());
    }


    public final void setDesktopMode(boolean isDesktopMode) {
        WebView webView = binding.webView;
        WebSettings webSettings = webView.getSettings();
        String ua = webSettings.getUserAgentString();
        String newUserAgent;
        // Reversed tokens hide the mobile markers from the user agent and can be restored later
        if (isDesktopMode) {
            // For example, "Linux; Android 10; Mobile Safari" becomes "Linux; diordnA 10; eliboM
            // Safari", and the other branch turns it back.
            newUserAgent = ua.replace("Mobile", "eliboM").replace("Android", "diordnA");
        } else {
            newUserAgent = ua.replace("eliboM", "Mobile").replace("diordnA", "Android");
        }

        webSettings.setUserAgentString(newUserAgent);
        // Desktop mode turns on wide viewport, overview mode and both zoom settings; leaving it
        // turns all four off, unlike the values set in loadWebPage.
        webSettings.setUseWideViewPort(isDesktopMode);
        webSettings.setLoadWithOverviewMode(isDesktopMode);
        webSettings.setSupportZoom(isDesktopMode);
        webSettings.setBuiltInZoomControls(isDesktopMode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here stops a late result from reaching the binding or the dialog after the
        // view is gone.
        if (saveSubscription != null) {
            saveSubscription.dispose();
            saveSubscription = null;
        }
        // Cleared so that a later onViewCreated on this instance does not load it again.
        pendingUrl = null;
        dismissProgress(true);
    }

    @Override
    public void copyUrl() {
        String currentUrl = binding.webView.getUrl();
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, currentUrl);
        clipboard.setPrimaryClip(clip);

        ToastUtil.showToast(R.string.copy_text_done);
    }

    public final void showCapturingDialog() {
        // Cancelling the dialog calls onCancelCapture, which disposes the running pipeline.
        progressDialog = new LoadingDialog(getContext(), getString(R.string.capturing_screen) + "...", this::onCancelCapture);
        progressDialog.show();
    }

    public final void dismissProgress(boolean allowDismiss) {
        // Passing false leaves the dialog up; onSaveError relies on this to show its message
        // inside it.
        if (progressDialog != null && allowDismiss) {
            progressDialog.dismiss();
        }
    }

    private void setProgressMessage(String message) {
        if (progressDialog != null) {
            progressDialog.showMessage(message);
        }
    }

    public final void onSaveSuccess(ImageSize size) {
        // With a null getActivity() nothing is dismissed, opened or logged.
        if (getActivity() == null) {
            return;
        }

        dismissProgress(true);
        if (returnResult) {
            Intent intent = new Intent();
            // The saved image's uri goes under "i_p" and the activity finishes; without
            // returnResult, legacy mode opens the markup editor and other modes open the save
            // screen.
            intent.putExtra("i_p", size.uri);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else {
            if (MiscUtil.isLegacyMode()) {
                NavUtil.openMarkupWithUri(getActivity(), size.uri);
            } else {
                NavUtil.openSave(getActivity(), size.uri);
            }
        }
        XLogger.infoAndReport("WepCap", "save success");
        Analytics.logEventWithCategory("renreLix", "save", "success");
    }

    public final void onSaveError(Throwable error) {
        dismissProgress(false);
        XLogger.reportError("WepCap", error, "save failed");
        // CaptureMapper raises LowMemoryException when the bitmap cannot be allocated, and that
        // case gets the no-memory message; any other failure gets the generic one.
        if (error instanceof LowMemoryException) {
            setProgressMessage(getString(R.string.no_available_meo));
        } else {
            setProgressMessage(getString(R.string.screen_capture_fail));
        }
        Analytics.logEventWithCategory("renreLix", "save", "fail");
    }

    public final void onCancelCapture(DialogInterface dialog, int which) {
        // The subscription is disposed but not cleared; disposing it again later has no further
        // effect.
        if (saveSubscription != null) {
            saveSubscription.dispose();
        }
    }
}
