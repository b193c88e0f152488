/*
 * Lays out, entirely in code, a padded vertical column: a title, a centred row holding one image
 * per drawable, and an end-aligned row of two borderless buttons. Each button only runs its
 * callback when clicked; the view itself does nothing more on a click.
 */
package app.ui2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import pro.capture.screenshot.R;

/**
 * Content of the premium-feature dialog: the icons of the premium items in use, a button that
 * goes on without them (onOk) and a button that asks for premium (onPremium).
 */
public class PermissionDialogView extends LinearLayout {

    public PermissionDialogView(Context context, List<Drawable> drawables,
                                Function0<Unit> onOk, Function0<Unit> onPremium) {
        super(context);
        setOrientation(VERTICAL);
        // 16 dp converted to pixels and truncated. At density 2.75 this is 44 px of outer padding,
        // and each icon gets half of it, 22 px, on every side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText(R.string.premium);
        addView(title);
        LinearLayout icons = new LinearLayout(context);
        icons.setGravity(Gravity.CENTER);
        // An empty list still adds the icon row, but leaves it empty.
        for (Drawable drawable : drawables) {
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(drawable);
            icon.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
            icons.addView(icon);
        }
        addView(icons);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        // Passing the attribute as defStyleAttr with null attrs gives the button the platform's
        // borderless look.
        Button ok = new Button(context, null, android.R.attr.borderlessButtonStyle);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> onOk.invoke());
        Button premium = new Button(context, null, android.R.attr.borderlessButtonStyle);
        premium.setText(R.string.premium);
        premium.setOnClickListener(v -> onPremium.invoke());
        // The buttons are added in this order, so under END gravity the premium button sits on the
        // end side.
        buttons.addView(ok);
        buttons.addView(premium);
        addView(buttons);
    }
}
