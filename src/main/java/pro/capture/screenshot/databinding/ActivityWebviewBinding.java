/*
 * Abstract binding for the activity_webview layout that exposes a toolbar, a progress view and a
 * web view. A subclass supplies them through the constructor, and the static inflate methods
 * create the binding.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.R;

public abstract class ActivityWebviewBinding extends ViewDataBinding {

    public final pro.capture.screenshot.fragment.renrelix.progress.WebProgressView progressView;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.webkit.WebView webView;

    /**
     * The parameter order (toolbar, progressView, webView) differs from the field order, so
     * subclasses must pass views in this order.
     */
    public ActivityWebviewBinding(Object bindingComponent, View root, int localFieldCount
                                     , androidx.appcompat.widget.Toolbar toolbar
            , pro.capture.screenshot.fragment.renrelix.progress.WebProgressView progressView
            , android.webkit.WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.toolbar = toolbar;
        this.progressView = progressView;
        this.webView = webView;
    }

    /**
     * Delegates with DataBindingUtil's default component; the four-argument form inflates
     * R.layout.activity_webview and casts the result.
     */
    public static ActivityWebviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWebviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivityWebviewBinding)inflateInternal(inflater, R.layout.activity_webview, root, attachToRoot, bindingComponent);
    }

}
