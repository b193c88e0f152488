/*
 * Lets the mobile ads AdChoicesView take part in Proteus layouts as a ProteusView, returning
 * itself as the view and holding the assigned manager.
 */
package pro.capture.screenshot.component.proteusview;

import android.content.Context;
import android.view.View;

import com.flipkart.android.proteus.ProteusView;

public class ProteusNativeAdView extends com.google.android.gms.ads.formats.AdChoicesView implements ProteusView {

    /**
     * Null until setViewManager is called, and returned unchanged by getViewManager.
     */
    ProteusView.Manager viewManager;

    public ProteusNativeAdView(Context context) {
        super(context);
    }

    @Override
    public View getAsView() {
        return this;
    }

    @Override
    public ProteusView.Manager getViewManager() {
        return viewManager;
    }

    @Override
    public void setViewManager(ProteusView.Manager viewManager) {
        this.viewManager = viewManager;
    }

}
