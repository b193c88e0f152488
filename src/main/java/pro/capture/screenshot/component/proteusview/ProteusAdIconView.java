/*
 * Makes the ads library's AdIconView usable as a ProteusView by returning itself as the view and
 * holding the manager the Proteus framework assigns.
 */
package pro.capture.screenshot.component.proteusview;

import android.content.Context;
import android.view.View;

import com.facebook.ads.AdIconView;
import com.flipkart.android.proteus.ProteusView;

public class ProteusAdIconView extends AdIconView implements ProteusView {

    /**
     * Null until setViewManager is called; getViewManager returns it unchanged.
     */
    ProteusView.Manager viewManager;

    public ProteusAdIconView(Context context) {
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
