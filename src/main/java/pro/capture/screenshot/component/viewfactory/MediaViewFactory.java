/*
 * Builds a ProteusMediaView for layout nodes whose type is the Facebook ads MediaView class name.
 * ThemedViewFactory decides the context, which may be wrapped in a theme from the node's
 * attributes.
 */
package pro.capture.screenshot.component.viewfactory;

import android.content.Context;
import android.view.ViewGroup;

import com.flipkart.android.proteus.ProteusView;
import pro.capture.screenshot.component.proteusview.ProteusMediaView;

/**
 * {@link com.flipkart.android.proteus.s} for {@link ProteusMediaView} class.
 */
public class MediaViewFactory extends ThemedViewFactory<ProteusMediaView> {

    /**
     * Unlike IconicsImageViewFactory, this factory passes no attribute names to a.
     */
    @Override
    protected void Kc() {
    }

    @Override
    public ProteusView createView(Context context, com.flipkart.android.proteus.f.g attributes,
            com.flipkart.android.proteus.f.j parent, ViewGroup root, int depth) {
        return new ProteusMediaView(context);
    }

    @Override
    public String getType() {
        return "com.facebook.ads.MediaView";
    }

    @Override
    public String Kb() {
        return "RelativeLayout";
    }
}
