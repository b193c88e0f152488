/*
 * Adapts the ads library's MediaView into a ProteusView, returning itself as the view and storing
 * the manager the Proteus framework assigns.
 */
package pro.capture.screenshot.component.proteusview;

import android.content.Context;
import android.view.View;

import com.facebook.ads.MediaView;
import com.flipkart.android.proteus.ProteusView;

public class ProteusMediaView extends MediaView implements ProteusView {

    /**
     * Null until setViewManager is called; getViewManager returns it as stored.
     */
    ProteusView.Manager viewManager;

    public ProteusMediaView(Context context) {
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
