/*
 * Keeps a search bar and a CapableWebView in step with page loads. When a page starts, the URL
 * goes into the search layout's expanded text and the web view's capable top is reset. When a page
 * finishes on API levels below KITKAT, a script is loaded into the page. URL overrides are
 * declined, so the WebView loads every link itself.
 */
package pro.capture.screenshot.fragment.renrelix.progress;

import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import pro.capture.screenshot.util.SystemUtils;
import pro.capture.screenshot.widget.CapableWebView;
import pro.capture.screenshot.widget.search.SearchViewLayout;

public class SearchWebViewClient extends WebViewClient {

    private final SearchViewLayout searchLayout;

    public SearchWebViewClient(SearchViewLayout layout) {
        this.searchLayout = layout;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // A null search layout is allowed here, but the web view below is not.
        if (searchLayout != null) {
            searchLayout.setExpandedText(url);
        }
        ((CapableWebView) view).resetCapableTop();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Defines a page function that strips sticky and fixed elements
        if (SystemUtils.isApiBelow(Build.VERSION_CODES.KITKAT)) {
            // This uses a javascript: URL, so the function is defined inside the current page's
            // scope.
            view.loadUrl("javascript:function scRemoveSticky(){var elements=document.querySelectorAll('body *');for(var i=0;i<elements.length;i++){var pos=getComputedStyle(elements[i]).position;if(pos=='sticky'||pos=='fixed'||pos=='-webkit-sticky'){elements[i].parentNode.removeChild(elements[i])}}};");
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning false lets the WebView load the requested URL itself rather than passing it to
        // the app.
        return false;
    }
}
