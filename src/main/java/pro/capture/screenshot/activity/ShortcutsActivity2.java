/*
 * Shows a transparent activity that offers five app shortcuts in a list dialog and returns the
 * chosen one to its caller as a launcher shortcut result. onCreate makes the window edge-to-edge
 * and transparent, then opens the dialog. A tap calls onClick, which builds an explicit intent for
 * ShortcutsActivity, wraps it with a label and icon through createShortcutIntent, and stores it
 * with setResult. Dismissing the dialog, whether after a pick or a cancel, calls finish, which
 * delivers that result.
 */
package pro.capture.screenshot.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.databinding.ViewDataBinding;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import pro.capture.screenshot.R;
import pro.capture.screenshot.util.SystemUtils;

/**
 * capability：
 * 1. Pop up dialog to select App style shortcuts
 * 2. Create App style shortcuts
 */
public class ShortcutsActivity2 extends BaseActivity<ViewDataBinding> implements DialogInterface
        .OnClickListener,
        DialogInterface.OnDismissListener {

    @Override
    protected int getLayoutId() {
        // Disable layout, transparent activity
        return -1;
    }

    /**
     * which is the tapped index in shortcutTitles, so each case must keep the label string used at
     * the same index there. For example, which 1 gives the action packageName +
     * ".shortcuts.startCapture", the label R.string.bt and the icon R.drawable.e6.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        String packageName = SystemUtils.getPackageName();
        // The target class name comes from the package name, so with package p the shortcut opens
        // p.activity.ShortcutsActivity.
        String className = packageName + ".activity.ShortcutsActivity";

        Intent shortcutIntent = null;
        switch (which) {
            case 0: {
                shortcutIntent = new Intent(
                        packageName
                                + ".shortcuts.imageEdit");
                shortcutIntent.setClassName(this, className);
                // The launcher fires the shortcut from outside this app's tasks, so the target
                // starts in a new task.
                shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shortcutIntent = createShortcutIntent(this,
                        getString(R.string.b90),
                        R.drawable.e4,
                        shortcutIntent);
                break;
            }
            case 1: {
                shortcutIntent = new Intent(
                        packageName
                                + ".shortcuts.startCapture");
                shortcutIntent.setClassName(this, className);
                shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shortcutIntent = createShortcutIntent(this,
                        getString(R.string.bt),
                        R.drawable.e6,
                        shortcutIntent);
                break;
            }

            case 2: {
                shortcutIntent = new Intent(
                        packageName
                                + ".shortcuts.toggleService");
                shortcutIntent.setClassName(this, className);
                shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shortcutIntent = createShortcutIntent(this,
                        getString(R.string.b9g),
                        R.drawable.e5,
                        shortcutIntent);
                break;
            }
            case 3: {
                shortcutIntent = new Intent(
                        packageName
                                + ".shortcuts.webCapture");
                shortcutIntent.setClassName(this, className);
                shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shortcutIntent = createShortcutIntent(this,
                        getString(R.string.b9r),
                        R.drawable.e8,
                        shortcutIntent);
                break;
            }

            case 4: {
                shortcutIntent = new Intent(
                        packageName
                                + ".shortcuts.photoStitch");
                shortcutIntent.setClassName(this, className);
                shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shortcutIntent = createShortcutIntent(this,
                        getString(R.string.b95),
                        R.drawable.e7,
                        shortcutIntent);
                break;
            }
        }

        // An index outside 0–4 leaves shortcutIntent null, and the result is still RESULT_OK but
        // carries no data.
        if (shortcutIntent != null) {
            setResult(RESULT_OK, shortcutIntent);
        } else {
            setResult(RESULT_OK);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Draw behind transparent status and navigation bars
        final Window window = getWindow();
        // setStatusBarColor and setNavigationBarColor only take effect when the translucent flags
        // are cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        window.clearFlags(0
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        );

        window.getDecorView().setSystemUiVisibility(0
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // 0 is fully transparent in ARGB.
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);

        super.onCreate(savedInstanceState);

        // This order defines the indexes that onClick switches on, so any reordering must be
        // matched there.
        String[] shortcutTitles = {
                getString(R.string.b90),
                getString(R.string.bt),
                getString(R.string.b9g),
                getString(R.string.b9r),
                getString(R.string.b95)
        };

        // This activity serves as both the item listener and the dismiss listener. A list item tap
        // also dismisses the dialog, so onDismiss follows onClick.
        new AlertDialog.Builder(this)
                .setItems(shortcutTitles, this)
                .setOnDismissListener(this)
                .show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The window has no content of its own, so closing here keeps a blank activity from
        // staying on screen and returns the result set in onClick.
        finish();
    }

    /**
     * Builds a new wrapper intent rather than changing shortcutIntent. It carries the inner
     * intent, label and icon as the standard shortcut extras. The icon is resolved against the
     * application context's package, so shortcutIconResId must belong to this app.
     */
    private Intent createShortcutIntent(Context context,
            String shortcutName, int shortcutIconResId, Intent shortcutIntent) {
        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(context.getApplicationContext(),
                        shortcutIconResId));

        // This is the launcher's install-shortcut action string.
        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        return intent;
    }
}
