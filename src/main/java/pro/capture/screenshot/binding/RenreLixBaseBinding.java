/*
 * Base binding for a page built from a toolbar, a web view and a progress view. A subclass such as
 * RenreLixBinding2 resolves the three views and passes them to the constructor, which only stores
 * them.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import pro.capture.screenshot.fragment.renrelix.progress.WebProgressView;

public abstract class RenreLixBaseBinding extends ViewDataBinding {

    public final WebView webView;
    public final Toolbar toolbar;
    public final WebProgressView progressView;


    protected RenreLixBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Toolbar toolbar
        , WebProgressView progressView
        , WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
        this.toolbar = toolbar;
        this.progressView = progressView;
    }
}
