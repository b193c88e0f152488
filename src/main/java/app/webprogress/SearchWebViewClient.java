/*
 * Keeps page loads inside the WebView and writes each starting URL into the search layout's
 * expanded text. It also resets the view's capable top at that point, and on older platforms
 * injects a script when a page finishes.
 */
package app.webprogress;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import pro.capture.screenshot.widget.CapableWebView;
import pro.capture.screenshot.widget.search.SearchViewLayout;

import app.util.SdkVersion;

public class SearchWebViewClient extends WebViewClient {

    public final SearchViewLayout searchLayout;

    public SearchWebViewClient(SearchViewLayout searchLayout) {
        this.searchLayout = searchLayout;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

        // Returning false lets the WebView load every navigation itself instead of handing it to
        // another app.
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (searchLayout != null) {
            this.searchLayout.setExpandedText(url);
        }
        ((CapableWebView) view).resetCapableTop();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (SdkVersion.isSdkBelow(19)) {
            // Defines a page function, scRemoveSticky, that detaches every element whose computed
            // position is sticky, fixed or -webkit-sticky.
            view.loadUrl("javascript:function scRemoveSticky(){var elements=document.querySelectorAll('body *');for(var i=0;i<elements.length;i++){var pos=getComputedStyle(elements[i]).position;if(pos=='sticky'||pos=='fixed'||pos=='-webkit-sticky'){elements[i].parentNode.removeChild(elements[i])}}};");
        }
    }

}
