/*
 * Wraps IconicsImageView as a ProteusView, returning itself as the view and holding the assigned
 * manager, and adds setSize, which writes the parent's private field by reflection.
 */
package pro.capture.screenshot.component.proteusview;

import android.content.Context;
import android.view.View;

import com.flipkart.android.proteus.ProteusView;
import com.mikepenz.iconics.view.IconicsImageView;

import java.lang.reflect.Field;

public class ProteusIconicsImageView extends IconicsImageView implements ProteusView {

    ProteusView.Manager viewManager;

    public ProteusIconicsImageView(Context context) {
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

    /**
     * Writes the size into the parent's private field by reflection, then reapplies the icon.
     */
    public void setSize(int size) {
        try {
            // The field is looked up by this exact name on IconicsImageView; if it is absent or
            // cannot be set, the exception is printed and the size stays unchanged.
            Field declaredField = IconicsImageView.class.getDeclaredField("S");
            declaredField.setAccessible(true);
            declaredField.set(this, size);

            // With no icon set only the field changes; otherwise a copy of the current icon goes
            // back through setIcon after the field already holds the new size.
            if (getIcon() != null)
                setIcon(getIcon().clone());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

}
