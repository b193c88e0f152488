/*
 * Builds a ProteusGmsMediaView for layout nodes whose type is the Google ads MediaView class name.
 * The context comes from ThemedViewFactory and may carry a theme taken from the node's attributes.
 */
package pro.capture.screenshot.component.viewfactory;

import android.content.Context;
import android.view.ViewGroup;

import com.flipkart.android.proteus.ProteusView;
import pro.capture.screenshot.component.proteusview.ProteusGmsMediaView;

public class GmsMediaViewFactory extends ThemedViewFactory<ProteusGmsMediaView> {

    @Override
    protected void Kc() {
    }

    @Override
    public ProteusView createView(Context context, com.flipkart.android.proteus.f.g attributes,
            com.flipkart.android.proteus.f.j parent, ViewGroup root, int depth) {
        return new ProteusGmsMediaView(context);
    }

    @Override
    public String getType() {
        return "com.google.android.gms.ads.formats.MediaView";
    }

    @Override
    public String Kb() {
        // The other ad factories here return RelativeLayout, but this one returns FrameLayout.
        return "FrameLayout";
    }
}
