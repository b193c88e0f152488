/*
 * Adapts MaterialButton into a ProteusView: getAsView returns the button itself and the manager
 * set by the Proteus framework is kept in a field.
 */
package pro.capture.screenshot.component.proteusview;

import android.content.Context;
import com.google.android.material.button.MaterialButton;
import android.view.View;

import com.flipkart.android.proteus.ProteusView;

public class ProteusMaterialButton extends MaterialButton implements ProteusView {

    /**
     * Stays null until setViewManager is called, and getViewManager returns it as it was stored.
     */
    ProteusView.Manager viewManager;

    public ProteusMaterialButton(Context context) {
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
