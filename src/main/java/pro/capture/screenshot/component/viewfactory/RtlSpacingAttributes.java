/*
 * Adds handlers for the start and end forms of padding and margin, turning each into a left or
 * right value by reading the view's layout direction when the handler runs. In a right-to-left
 * layout start means right and end means left; otherwise start is left and end is right. Each
 * handler changes one side and copies the other three from the view's current values. Every float
 * is truncated to int.
 */
package pro.capture.screenshot.component.viewfactory;

import android.view.View;
import android.view.ViewGroup;

public final class RtlSpacingAttributes<V extends View> extends com.flipkart.android.proteus.c.c<V> {
    @Override
    protected void Kc() {
        // The superclass version runs before these four names are passed to a.
        super.Kc();
        a("paddingStart", new com.flipkart.android.proteus.d.d<V>() {
            @Override
            public void r(V view, float f) {
                // For example, paddingStart 16 on an RTL view sets the right padding to 16 and
                // keeps the current left padding; on an LTR view it sets the left padding to 16.
                if (view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), (int) f, view.getPaddingBottom());
                } else {
                    view.setPadding((int) f, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
                }
            }
        });

        a("paddingEnd", new com.flipkart.android.proteus.d.d<V>() {
            @Override
            public void r(V view, float f) {
                if (view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    view.setPadding((int) f, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
                } else {
                    view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), (int) f, view.getPaddingBottom());
                }
            }
        });

        a("layout_marginStart", new com.flipkart.android.proteus.d.d<V>() {
            @Override
            public void r(V view, float f) {
                // When the layout params are not MarginLayoutParams, including when there are
                // none, the value is dropped without error.
                if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    if (view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                        params.setMargins(params.leftMargin, params.topMargin, (int) f, params.bottomMargin);
                    } else {
                        params.setMargins((int) f, params.topMargin, params.rightMargin, params.bottomMargin);
                    }
                    // Setting the same params object back makes the view request a new layout, so
                    // the changed margin takes effect.
                    view.setLayoutParams(params);
                }
            }
        });

        a("layout_marginEnd", new com.flipkart.android.proteus.d.d<V>() {
            @Override
            public void r(V view, float f) {
                if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    if (view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                        params.setMargins((int) f, params.topMargin, params.rightMargin, params.bottomMargin);
                    } else {
                        params.setMargins(params.leftMargin, params.topMargin, (int) f, params.bottomMargin);
                    }
                    view.setLayoutParams(params);
                }
            }
        });
    }
}
