/*
 * Builds a ProteusAdIconView for layout nodes whose type is the AdIconView class name from the
 * Facebook ads library. ThemedViewFactory supplies the context that createView receives, which may
 * carry a theme.
 */
package pro.capture.screenshot.component.viewfactory;

import android.content.Context;
import android.view.ViewGroup;

import com.flipkart.android.proteus.ProteusView;
import pro.capture.screenshot.component.proteusview.ProteusAdIconView;

/**
 * {@link com.flipkart.android.proteus.s} for {@link ProteusAdIconView} class.
 */
public class AdIconViewFactory extends ThemedViewFactory<ProteusAdIconView> {

    @Override
    protected void Kc() {
    }

    @Override
    public ProteusView createView(Context context, com.flipkart.android.proteus.f.g attributes,
            com.flipkart.android.proteus.f.j parent, ViewGroup root, int depth) {
        // The view is built from nothing but the context; no attribute is read here.
        return new ProteusAdIconView(context);
    }

    @Override
    public String getType() {
        return "com.facebook.ads.AdIconView";
    }

    @Override
    public String Kb() {
        return "RelativeLayout";
    }
}
