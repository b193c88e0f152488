package app.renrelix;

import pro.capture.screenshot.widget.CapableWebView;

/**
 * One web page capture: the page view and the range to render, starting at content offset top.
 * CaptureMapper draws exactly this range into a bitmap of width x height.
 */
public class CaptureRequest {
    public final CapableWebView webView;
    public final int width;
    public final int height;
    public final int top;

    public CaptureRequest(CapableWebView webView, int width, int height, int top) {
        this.webView = webView;
        this.width = width;
        this.height = height;
        this.top = top;
    }
}
