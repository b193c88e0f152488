/*
 * Builds a ProteusMaterialButton for nodes of the MaterialButton type. It passes two attribute
 * names, backgroundTint and cornerRadius, to a, with handlers that cast the view and apply the
 * value. The int and the ColorStateList forms of backgroundTint both end in the same call to
 * setBackgroundTintList.
 */
package pro.capture.screenshot.component.viewfactory;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import com.flipkart.android.proteus.ProteusView;
import pro.capture.screenshot.component.proteusview.ProteusMaterialButton;

/**
 * {@link com.flipkart.android.proteus.s} for {@link ProteusMaterialButton} class.
 */
public class MaterialButtonFactory extends ThemedViewFactory<ProteusMaterialButton> {

    @Override
    protected void Kc() {
        a("backgroundTint", new com.flipkart.android.proteus.d.c() {
            @Override
            public void M(View view, int value) {
                applyTintColor((ProteusMaterialButton) view, value);
            }

            public void applyTintColor(ProteusMaterialButton textView, int value) {
                // ColorStateList.valueOf wraps the single color in a list that yields it for every
                // state, so an int tint behaves like a one-entry state list.
                applyTintList(textView, ColorStateList.valueOf(value));
            }

            @Override
            public void b(View view, ColorStateList value) {
                applyTintList((ProteusMaterialButton) view, value);
            }

            public void applyTintList(ProteusMaterialButton textView, ColorStateList value) {
                textView.setBackgroundTintList(value);
            }
        });

        a("cornerRadius", new com.flipkart.android.proteus.d.d() {
            @Override
            public void r(View view, float value) {
                applyCornerRadius((ProteusMaterialButton) view, value);
            }

            public void applyCornerRadius(ProteusMaterialButton textView, float value) {
                // The radius is truncated to int first, so 8.7 becomes 8. RoundedImageViewFactory,
                // by contrast, passes its float unchanged.
                textView.setCornerRadius((int) value);
            }
        });
    }

    @Override
    public ProteusView createView(Context context, com.flipkart.android.proteus.f.g attributes,
            com.flipkart.android.proteus.f.j parent, ViewGroup root, int depth) {
        return new ProteusMaterialButton(context);
    }

    @Override
    public String getType() {
        return "android.support.design.button.MaterialButton";
    }

    @Override
    public String Kb() {
        return "Button";
    }
}
