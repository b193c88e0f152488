/*
 * Keeps navigation inside the WebView and injects a script when each page finishes on API 19 and
 * up. When a page starts, it shows the URL in the search layout and resets the view's capable top.
 */
package pro.capture.screenshot.fragment.renrelix.progress;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import pro.capture.screenshot.util.SystemUtils;
import pro.capture.screenshot.widget.CapableWebView;
import pro.capture.screenshot.widget.search.SearchViewLayout;

public class WebPageClient extends WebViewClient {

  private final SearchViewLayout searchLayout;

  public WebPageClient(SearchViewLayout searchLayout) {
    this.searchLayout = searchLayout;
  }

  @Override
  public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
    // Returning false lets the WebView load every navigation request itself.
    return false;
  }

  @Override
  public void onPageFinished(final WebView view, final String url) {
    if (SystemUtils.isApiAtLeast(19)) {
      // The script only defines scRemoveSticky, which removes each body element whose computed
      // position is sticky, -webkit-sticky or fixed when that function runs.
      String js = "javascript:" +
          "function scRemoveSticky(){" +
          "var elements=document.querySelectorAll('body *');" +
          "for(var i=0;i<elements.length;i++){" +
          "var pos=getComputedStyle(elements[i]).position;" +
          "if(pos=='sticky'||pos=='fixed'||pos=='-webkit-sticky'){" +
          "elements[i].parentNode.removeChild(elements[i])" +
          "}}};";
      view.loadUrl(js);
    }
  }

  /**
   * The view must be a CapableWebView, or the cast below throws ClassCastException.
   */
  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    if (searchLayout != null) {
      searchLayout.setExpandedText(url);
    }
    ((CapableWebView) view).resetCapableTop();
  }
}
