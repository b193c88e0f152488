/*
 * Base data-binding class for a screen with a toolbar, a web view and a progress view. The
 * constructor sets the screen's buttons, toolbar, progress view and web view once as public final
 * fields. It also keeps the RenreLixPresenter that a subclass hooks up to click handling.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import android.view.View;
import android.widget.LinearLayout;

import pro.capture.screenshot.fragment.renrelix.RenreLixPresenter;
import pro.capture.screenshot.fragment.renrelix.progress.WebProgressView;
import pro.capture.screenshot.widget.CapableWebView;

public abstract class AbstractRenreLixBinding extends ViewDataBinding {
    public final MaterialButton mBackButton;
    public final MaterialButton mCaptureButton;
    public final MaterialButton mForwardButton;
    public final WebProgressView mProgressView;
    public final MaterialButton mRefreshButton;
    public final LinearLayout mToolbar;
    public final CapableWebView mWebView;
    protected RenreLixPresenter mPresenter;

    /**
     * Four parameters share the type MaterialButton, so the compiler cannot catch a swapped back,
     * forward, refresh or capture button; a subclass must pass them in exactly this order.
     */
    protected AbstractRenreLixBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, MaterialButton mBackButton, MaterialButton mForwardButton, LinearLayout mToolbar, MaterialButton mRefreshButton, WebProgressView mProgressView, MaterialButton mCaptureButton, CapableWebView mWebView) {
        super(bindingComponent, root, localFieldCount);
        this.mBackButton = mBackButton;
        this.mForwardButton = mForwardButton;
        this.mToolbar = mToolbar;
        this.mRefreshButton = mRefreshButton;
        this.mProgressView = mProgressView;
        this.mCaptureButton = mCaptureButton;
        this.mWebView = mWebView;
    }
}
