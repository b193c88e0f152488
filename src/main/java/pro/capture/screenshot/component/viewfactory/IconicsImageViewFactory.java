/*
 * Builds a ProteusIconicsImageView for layout nodes of the IconicsImageView type. In Kc it passes
 * three attribute names to a, each with a handler object that casts the generic View to
 * ProteusIconicsImageView and forwards the value to a setter. A view of any other class reaching
 * these handlers would make the cast throw ClassCastException.
 */
package pro.capture.screenshot.component.viewfactory;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import com.flipkart.android.proteus.ProteusView;
import pro.capture.screenshot.component.proteusview.ProteusIconicsImageView;

/**
 * {@link com.flipkart.android.proteus.s} for {@link ProteusIconicsImageView} class.
 */
public class IconicsImageViewFactory extends ThemedViewFactory<ProteusIconicsImageView> {

    @Override
    protected void Kc() {
        a("iiv_color", new com.flipkart.android.proteus.d.c() {
            @Override
            public void M(View view, int value) {
                // An int color is handed unchanged to setColor.
                applyColor((ProteusIconicsImageView) view, value);
            }

            public void applyColor(ProteusIconicsImageView imageView, int value) {
                imageView.setColor(value);
            }

            @Override
            public void b(View view, ColorStateList value) {
                applyColorStateList((ProteusIconicsImageView) view, value);
            }

            public void applyColorStateList(ProteusIconicsImageView imageView, ColorStateList value) {
            }
        });

        a("iiv_size", new com.flipkart.android.proteus.d.d() {
            @Override
            public void r(View view, float value) {
                applySize((ProteusIconicsImageView) view, value);
            }

            public void applySize(ProteusIconicsImageView imageView, float value) {
                // The float is truncated toward zero before setSize, so 24.9 becomes 24 and 0.5
                // becomes 0.
                imageView.setSize((int) value);
            }
        });

        a("iiv_icon", new com.flipkart.android.proteus.d.i() {
            @Override
            public void c(View view, String value) {
                applyIcon((ProteusIconicsImageView) view, value);
            }

            public void applyIcon(ProteusIconicsImageView imageView, String value) {
                // The icon string is passed through as given, with no parsing or checking here.
                imageView.setIcon(value);
            }
        });
    }

    @Override
    public ProteusView createView(Context context, com.flipkart.android.proteus.f.g attributes,
            com.flipkart.android.proteus.f.j parent, ViewGroup root, int depth) {
        // Only the context, which may be themed, is used to build the view.
        return new ProteusIconicsImageView(context);
    }

    @Override
    public String getType() {
        return "com.mikepenz.iconics.view.IconicsImageView";
    }

    @Override
    public String Kb() {
        return "ImageView";
    }
}
