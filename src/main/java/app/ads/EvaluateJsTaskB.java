/*
 * Runnable doing the same work as its sibling task: on run, it evaluates the stored script in the
 * holder's unwrapped WebView and ignores any result.
 */
package app.ads;

public final class EvaluateJsTaskB implements Runnable {
    public final WebViewHolder holder;
    public final String script;

    public EvaluateJsTaskB(WebViewHolder holder, String script) {
        this.holder = holder;
        this.script = script;
    }

    @Override
    public final void run() {
        WebViewUtil.unwrap(holder.webView).evaluateJavascript(script, null);
    }
}
