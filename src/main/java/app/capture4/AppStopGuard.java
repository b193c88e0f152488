/*
 * Shows dialogs that guide the user to keep the app running, either through auto-start whitelist
 * settings or through battery optimization settings. A boolean preference under "c_k_l", true by
 * default, decides whether the stop-guard dialog is offered. It is cleared when the user accepts,
 * or when they tick the not-show checkbox and dismiss. The static entry points forward to the
 * single Companion instance, whose static helpers serve as the button and dismiss callbacks.
 */
package app.capture4;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import app.util.PrefsUtil;

import app.autostart.SettingsJumper;

import pro.capture.screenshot.R;

/**
 * 保活指引
 */
public final class AppStopGuard {

    public static final Companion Companion = new Companion();

    public static final void showStopHint(Context context) {
        Companion.showWhiteListPrompt(context);
    }

    /**
     * Returns whether a dialog was shown; force ignores the stored preference.
     */
    public static final boolean showStopGuard(Context context, boolean force) {
        return Companion.showStopGuardDialog(context, force);
    }

    public static final class Companion {
        public Companion() {
        }

        public static final void openWhiteListSettings(Context context, DialogInterface dialogInterface, int i) {
            SettingsJumper.Companion.getInstance().openAutoStartSettings(context);
        }

        /**
         * The preference is cleared before settings open, so the dismiss callback that follows
         * sees false and leaves it alone.
         */
        public static final void disableStopGuardPrompt(SettingsJumper smartDevice, Context context, DialogInterface dialogInterface, int i) {
            PrefsUtil.writeBoolean("c_k_l", Boolean.FALSE);
            smartDevice.openBatteryOptimizationSettings(context);
        }

        /**
         * Runs on every dismissal but writes only while the preference is still true. It stores
         * the inverse of the checkbox, so ticking the box turns the dialog off. A forced dialog
         * has no checkbox layout, so the lookup returns null and nothing is written.
         */
        public static final void syncNotShowCheckbox(DialogInterface dialogInterface) {
            if (PrefsUtil.readBoolean("c_k_l", true)) {
                AlertDialog dialog = null;
                if (dialogInterface instanceof AlertDialog) {
                    dialog = (AlertDialog) dialogInterface;
                }
                View findViewById = dialog != null ? dialog.findViewById(R.id.not_show_checkbox) : null;
                CheckBox checkBox = (CheckBox) findViewById;
                if (checkBox != null) {
                    PrefsUtil.writeBoolean("c_k_l", !checkBox.isChecked());
                }
            }
        }

        public final void showWhiteListPrompt(Context context) {
            String string = context.getString(R.string.kn_hint);
            String string2 = context.getString(R.string.app_name);
            // The app name fills both placeholders in the message.
            String string3 = context.getString(R.string.tip_add_white_list, string2, string2);
            new AlertDialog.Builder(context).setTitle(string).setMessage(string3)
                    .setPositiveButton(android.R.string.ok, (di, i) -> openWhiteListSettings(context, di, i)).show();
        }

        public final boolean showStopGuardDialog(Context context, boolean force) {
            SettingsJumper device = SettingsJumper.Companion.getInstance();
            if (force || PrefsUtil.readBoolean("c_k_l", true)) {
                String string = context.getString(R.string.avoid_stop);
                String string2 = context.getString(R.string.app_name);
                String string3 = context.getString(R.string.protect_app_desc, string2);
                AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(string).setMessage(string3)
                        .setPositiveButton(android.R.string.ok, (di, i) -> disableStopGuardPrompt(device, context, di, i));
                builder.setNegativeButton(android.R.string.cancel, null);
                builder.setOnDismissListener(di -> syncNotShowCheckbox(di));
                // Forced dialogs leave out the checkbox layout, so a forced showing cannot change
                // the stored choice through it.
                if (!force) {
                    builder.setView(R.layout.segment_not_show_save);
                }
                builder.show();
                return true;
            }

            return false;
        }
    }
}
