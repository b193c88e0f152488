/*
 * Builds a ProteusRoundedImageView for nodes of the RoundedImageView type. It passes one attribute
 * name, riv_corner_radius, to a, with a handler that casts the view and sets its corner radius.
 */
package pro.capture.screenshot.component.viewfactory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.flipkart.android.proteus.ProteusView;
import pro.capture.screenshot.component.proteusview.ProteusRoundedImageView;

/**
 * {@link com.flipkart.android.proteus.s} for {@link ProteusRoundedImageView} class.
 */
public class RoundedImageViewFactory extends ThemedViewFactory<ProteusRoundedImageView> {

    @Override
    protected void Kc() {
        a("riv_corner_radius", new com.flipkart.android.proteus.d.d() {
            @Override
            public void r(View view, float value) {
                // The cast throws ClassCastException for a view of any other class.
                applyCornerRadius((ProteusRoundedImageView) view, value);
            }

            public void applyCornerRadius(ProteusRoundedImageView imageView, float value) {
                // The float keeps its fraction, so 6.5 stays 6.5, whereas MaterialButtonFactory
                // truncates its cornerRadius to int.
                imageView.setCornerRadius(value);
            }
        });
    }

    @Override
    public ProteusView createView(Context context, com.flipkart.android.proteus.f.g attributes,
            com.flipkart.android.proteus.f.j parent, ViewGroup root, int depth) {
        return new ProteusRoundedImageView(context);
    }

    @Override
    public String getType() {
        return "com.makeramen.roundedimageview.RoundedImageView";
    }

    @Override
    public String Kb() {
        return "ImageView";
    }
}
