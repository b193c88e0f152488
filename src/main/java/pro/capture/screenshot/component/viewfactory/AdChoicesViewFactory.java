/*
 * Builds a ProteusNativeAdView for layout nodes whose type is the Google ads AdChoicesView class
 * name. It inherits from ThemedViewFactory the step that may wrap the context in a theme before
 * createView runs.
 */
package pro.capture.screenshot.component.viewfactory;

import android.content.Context;
import android.view.ViewGroup;

import com.flipkart.android.proteus.ProteusView;
import pro.capture.screenshot.component.proteusview.ProteusNativeAdView;

public class AdChoicesViewFactory extends ThemedViewFactory<ProteusNativeAdView> {
    @Override
    protected void Kc() {
    }

    @Override
    public ProteusView createView(Context context, com.flipkart.android.proteus.f.g attributes,
            com.flipkart.android.proteus.f.j parent, ViewGroup root, int depth) {
        // Only the context is used; attributes, parent, root and depth are ignored.
        return new ProteusNativeAdView(context);
    }

    @Override
    public String getType() {
        return "com.google.android.gms.ads.formats.AdChoicesView";
    }

    @Override
    public String Kb() {
        return "RelativeLayout";
    }
}
