/*
 * Offers five home-screen shortcut kinds in a list dialog and returns the chosen one to the caller
 * as a legacy launcher shortcut Intent. onCreate shows the dialog with this activity as both click
 * and dismiss listener. Picking an item runs onClick, which builds the target Intent and sets the
 * result. Picking an item also dismisses the dialog, so onDismiss then finishes the activity with
 * that result. Cancelling the dialog finishes it without setting any result.
 */
package pro.capture.screenshot.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AlertDialog;

import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.R;

import app.ui3.BindingActivity;

import app.util.AppInfo;

/**
 * Activity used for launcher shortcut setup.
 */
public class ShortcutsActivity extends BindingActivity<ViewDataBinding> implements
        DialogInterface.OnClickListener, DialogInterface.OnDismissListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order here must match the switch cases 0 to 4 in onClick, since the clicked position
        // selects the action string and icon.
        CharSequence[] items = new CharSequence[]{
                getString(R.string.skitch),
                getString(R.string.capture),
                getString(R.string.toggle_capture_service),
                getString(R.string.web_capture),
                getString(R.string.stitch),
        };

        // Tapping an item dismisses this list dialog after onClick runs, so the result is already
        // set when onDismiss calls finish.
        new AlertDialog.Builder(this)
                .setItems(items, this)
                .setOnDismissListener(this)
                .show();
    }

    @Override
    public boolean isLoading() {
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This stays null only if which is outside 0 to 4; the activity then still reports
        // RESULT_OK, but with no data.
        Intent shortcutResultIntent = null;
        final String pkg = AppInfo.getPackageName();
        // For example, the package pro.capture.screenshot gives
        // pro.capture.screenshot.activity.ActionHandleActivity, which setClassName resolves inside
        // this app's package.
        final String actionClass = pkg + ".activity.ActionHandleActivity";
        switch (which) {
            case 0:
                // Each case differs only in the action suffix, label and icon; the action string
                // tells the target activity which feature the shortcut was made for.
                Intent intent1 = new Intent(pkg + ".shortcuts.imageEdit");
                intent1.setClassName(this, actionClass);
                // NEW_TASK lets the launcher start the target as a fresh task, outside any task of
                // this app.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shortcutResultIntent = createShortcut(this, getString(R.string.skitch),
                        R.drawable.ic_shortcuts_edit, intent1);
                break;
            case 1:
                Intent intent2 = new Intent(pkg + ".shortcuts.startCapture");
                intent2.setClassName(this, actionClass);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shortcutResultIntent = createShortcut(this, getString(R.string.capture),
                        R.drawable.ic_shortcuts_start_capture, intent2);
                break;
            case 2:
                Intent intent3 = new Intent(pkg + ".shortcuts.toggleService");
                intent3.setClassName(this, actionClass);
                intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shortcutResultIntent = createShortcut(this, getString(R.string.toggle_capture_service),
                        R.drawable.ic_shortcuts_power, intent3);
                break;
            case 3:
                Intent intent4 = new Intent(pkg + ".shortcuts.webCapture");
                intent4.setClassName(this, actionClass);
                intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shortcutResultIntent = createShortcut(this, getString(R.string.web_capture),
                        R.drawable.ic_shortcuts_web, intent4);
                break;
            case 4:
                Intent intent5 = new Intent(pkg + ".shortcuts.photoStitch");
                intent5.setClassName(this, actionClass);
                intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shortcutResultIntent = createShortcut(this, getString(R.string.stitch),
                        R.drawable.ic_shortcuts_stitch, intent5);
                break;
        }
        if (shortcutResultIntent != null) {
            setResult(Activity.RESULT_OK, shortcutResultIntent);
        } else {
            setResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        finish();
    }

    /**
     * Packs the target Intent, label and icon into one result Intent under the legacy
     * EXTRA_SHORTCUT_* keys. The context is used only to resolve the icon resource against the
     * application's package. The INSTALL_SHORTCUT action is the legacy launcher action for this
     * kind of shortcut data.
     */
    public final Intent createShortcut(Context context, String name, @DrawableRes int dra, Intent intent) {
        Intent shortcutResultIntent = new Intent();
        shortcutResultIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        shortcutResultIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        android.os.Parcelable iconResource =
                Intent.ShortcutIconResource.fromContext(context.getApplicationContext(), dra);
        shortcutResultIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
        shortcutResultIntent.setAction(
                "com.android.launcher.action.INSTALL_SHORTCUT"
        );
        return shortcutResultIntent;
    }

    @Override
    public boolean isPermissionFlowDisabled() {
        return true;
    }

    @Override
    public boolean isBackNavigationEnabled() {
        return true;
    }
}
