/*
 * Holds typed references to the views of the fragment_web_cap layout (four buttons, a button bar,
 * a progress view and a web view) and the presenter that is bound to them. The static inflate
 * methods inflate that layout through ViewDataBinding.inflateInternal and cast the result to this
 * type, so callers get the concrete subclass instance built for the layout.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.fragment.renrelix.progress.WebProgressView;
import pro.capture.screenshot.widget.CapableWebView;

import app.renrelix.RenreLixPresenter;

public abstract class FragmentRenreLixBinding extends ViewDataBinding {

    /**
     * The subclass setter assigns this presenter, and each rebind after that attaches click
     * listeners that forward to it.
     */
    public RenreLixPresenter viewModel;

    public final MaterialButton buttonLeft;

    public final MaterialButton buttonRight;

    public final LinearLayout buttonBar;

    public final MaterialButton buttonCancel;

    public final WebProgressView progressView;

    public final MaterialButton buttonCapture;

    public final CapableWebView webView;

    /**
     * The subclass passes these views in a fixed order from its bindings array. All four
     * MaterialButton parameters share one type, so a swapped argument still compiles but puts the
     * wrong view behind a field.
     */
    public FragmentRenreLixBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton buttonLeft, MaterialButton buttonRight, LinearLayout buttonBar, MaterialButton buttonCancel, WebProgressView progressView, MaterialButton buttonCapture, CapableWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonLeft = buttonLeft;
        this.buttonRight = buttonRight;
        this.buttonBar = buttonBar;
        this.buttonCancel = buttonCancel;
        this.progressView = progressView;
        this.buttonCapture = buttonCapture;
        this.webView = webView;
    }

    @Deprecated
    public static FragmentRenreLixBinding inflateLegacy(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        return (FragmentRenreLixBinding) ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.fragment_web_cap, root, attachToRoot, component);
    }

    /**
     * Uses the default DataBindingComponent from DataBindingUtil; a caller that needs a specific
     * component has to use inflateLegacy.
     */
    public static FragmentRenreLixBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateLegacy(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
