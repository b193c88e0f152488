/*
 * Turns RoundedImageView into a ProteusView whose getAsView returns the image view itself and
 * whose manager is whatever the Proteus framework last set.
 */
package pro.capture.screenshot.component.proteusview;

import android.content.Context;
import android.view.View;

import com.flipkart.android.proteus.ProteusView;
import com.makeramen.roundedimageview.RoundedImageView;

public class ProteusRoundedImageView extends RoundedImageView implements ProteusView {

    /**
     * Remains null until setViewManager runs; getViewManager simply returns it.
     */
    ProteusView.Manager viewManager;

    public ProteusRoundedImageView(Context context) {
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
