/*
 * Wraps the mobile ads MediaView as a ProteusView, returning itself as the view and keeping
 * whatever manager the Proteus framework sets.
 */
package pro.capture.screenshot.component.proteusview;

import android.content.Context;
import android.view.View;

import com.flipkart.android.proteus.ProteusView;
import com.google.android.gms.ads.formats.MediaView;

public class ProteusGmsMediaView extends MediaView implements ProteusView {

    /**
     * Null until setViewManager runs; getViewManager hands it back as stored.
     */
    ProteusView.Manager viewManager;

    public ProteusGmsMediaView(Context context) {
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
