/*
 * Bundles the web view with the pixel width, height and top offset of the page area to render.
 */
package pro.capture.screenshot.fragment.renrelix;

import pro.capture.screenshot.widget.CapableWebView;

class CaptureRegion {
    CapableWebView webView;
    int width;
    int height;
    int top;

    public CaptureRegion(CapableWebView webView, int width, int height, int top) {
        this.webView = webView;
        this.width = width;
        this.height = height;
        this.top = top;
    }
}
