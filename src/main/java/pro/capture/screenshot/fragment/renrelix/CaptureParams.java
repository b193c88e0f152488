/*
 * Groups a CapableWebView with width, height and top integers into one package-visible value.
 */
package pro.capture.screenshot.fragment.renrelix;

import pro.capture.screenshot.widget.CapableWebView;

class CaptureParams {
    CapableWebView mWebView;
    int width;
    int height;
    int top;

    /**
     * Stores arguments without any checks.
     */
    public CaptureParams(CapableWebView webView, int width, int height, int top) {
        this.mWebView = webView;
        this.width = width;
        this.height = height;
        this.top = top;
    }
}
