/*
 * Shows a dialog that guides the user to grant overlay drawing permission, and also
 * background-start permission where PermissionUtil says it must be checked.
 * checkFloatingPermission returns true at once when the permission check passes. Otherwise it
 * shows the dialog and returns false, and the outcome then arrives only through the callbacks. The
 * dialog's positive button routes to background-start settings or to overlay settings.
 * manageDrawOverlays and openPermissionSettings form the fallback chain: a failed settings request
 * goes to the onRequestFailed callback, then to the general permission settings, and finally to a
 * plain hint dialog.
 */
package floatingview;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import app.util.XLogger;
import app.util.OverlayUtils;
import app.util.PermissionUtil;
import app.util.TextUtil;

import com.bravolia.module.kernel.widget.ArrowIndicateView;

import pro.capture.screenshot.R;

import java.util.Arrays;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FloatingViewChecker {

    /* Default-arguments bridge: each bit of mask marks an omitted argument. */
    public static /* synthetic */ boolean checkFloatingPermission$default(Context context, int iconRes, Function0 onRequestListener, Function0 onRequestFailed, Function0 onDismiss, Function0 permissionChecker, int mask, Object ignored) {
        // Default permission check used when bit 32 is set: it passes when OverlayUtils reports
        // overlay permission for the context.
        final class StartBgCheck extends Lambda<Boolean> implements Function0<Boolean> {
            public StartBgCheck() {
                // Declares an arity of zero for the Kotlin Lambda base.
                super(0);
            }

            @Override
            public final Boolean invoke() {
                return OverlayUtils.checkOverlayPermission((Context)context);
            }
        }
        // Mask bits 2, 8, 16 and 32 each replace one argument with its default. For example, mask
        // 34 (2|32) passes iconRes -1 and the StartBgCheck checker, and keeps the given callbacks.
        return checkFloatingPermission(context, (mask & 2) != 0 ? -1 : iconRes, onRequestListener, (mask & 8) != 0 ? null : onRequestFailed, (mask & 16) != 0 ? null : onDismiss, (mask & 32) != 0 ? new StartBgCheck() : permissionChecker);
    }

    /**
     * onRequestListener is always invoked directly and must not be null. onRequestFailed and
     * onDismiss may be null.
     */
    public static final boolean checkFloatingPermission(final Context context, int iconRes, final Function0<Unit> onRequestListener, final Function0<Boolean> onRequestFailed, final Function0<Unit> onDismiss, Function0<Boolean> permissionChecker) {
        if (permissionChecker.invoke().booleanValue()) {
            return true;
        }
        // On confirm, if background start needs checking and overlays are already allowed, it
        // opens background-start settings. In every other case it goes to the overlay request.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(R.string.b4u).setPositiveButton(17039370, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                if (PermissionUtil.needCheckBackgroundStart()) {
                    if (PermissionUtil.canDrawOverlays(context)) {
                        XLogger.infoAndReport("FloatingViewChecker", "canDrawOverlays, to manageStartBgSettings");
                        // Success means the settings screen was launched, so onRequestListener
                        // runs. Failure falls back to openPermissionSettings.
                        if (PermissionUtil.manageStartBgSettings(context, 1000)) {
                            XLogger.infoAndReport("FloatingViewChecker", "to manageStartBgSettings success");
                            onRequestListener.invoke();
                            return;
                        }
                        XLogger.infoAndReport("FloatingViewChecker", "to manageStartBgSettings failed");
                        openPermissionSettings(onRequestFailed, context);
                        return;
                    }
                    XLogger.infoAndReport("FloatingViewChecker", "not canDrawOverlays, to manageDrawOverlays");
                    manageDrawOverlays(context, onRequestListener, onRequestFailed);
                    return;
                }
                XLogger.infoAndReport("FloatingViewChecker", "not needCheckBackgroundStart, to manageDrawOverlays");
                manageDrawOverlays(context, onRequestListener, onRequestFailed);
            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                // The default-arguments bridge can pass a null onDismiss.
                if (onDismiss != null) {
                    onDismiss.invoke();
                }
            }
        });
        if (PermissionUtil.needCheckBackgroundStart()) {
            // The guide layout holds a popup step and a start-background step, separated by a
            // divider.
            View contentView = LayoutInflater.from(context).inflate(R.layout.floating_permission_guide, (ViewGroup) null);
            View divider = contentView.findViewById(R.id.divider);
            View startBg = contentView.findViewById(R.id.start_bg);
            View popup = contentView.findViewById(R.id.popup);
            ArrowIndicateView arrowIndicateView = (ArrowIndicateView) contentView.findViewById(R.id.arrow_indicator);
            boolean canDrawOverlays = PermissionUtil.canDrawOverlays(context);
            boolean hasStartBgPermission = PermissionUtil.hasStartBgPermission(context);
            // If overlays are granted, only the start-background step stays visible. If only
            // background start is granted, the popup step stays and its arrow indicator is
            // labelled 1. If neither is granted, both steps remain.
            if (canDrawOverlays) {
                popup.setVisibility(8);
                divider.setVisibility(8);
            } else if (hasStartBgPermission) {
                startBg.setVisibility(8);
                divider.setVisibility(8);
                arrowIndicateView.setIndicateText("1");
            }
            XLogger.infoAndReport("FloatingViewChecker", "no drawOver or startBg permission: %s, %s", Boolean.valueOf(canDrawOverlays), Boolean.valueOf(hasStartBgPermission));
            // The message is the overlay text, then " & ", then the quoted start-background label.
            // Html.fromHtml turns the b tags into a bold span.
            SpannableStringBuilder message = new SpannableStringBuilder().append(TextUtil.getResText(R.string.draw_overlay_permission)).append(" & ");
            String format = String.format("\"<b>%s</b>\"", Arrays.copyOf(new Object[]{TextUtil.getResString(R.string.start_bg_permission)}, 1));
            builder.setMessage(message.append(Html.fromHtml(format)));
            builder.setView(contentView);
        } else {
            XLogger.infoAndReport("FloatingViewChecker", "no drawOver permission");
            // iconRes is passed to setView as a layout resource for the dialog body. -1 leaves the
            // body empty.
            if (iconRes != -1) {
                builder.setView(iconRes);
            }
            builder.setMessage(TextUtil.getResString(R.string.draw_overlay_permission));
        }
        builder.show();
        // Showing the dialog still counts as not granted.
        return false;
    }

    public static final void manageDrawOverlays(Context context, Function0<Unit> onRequestListener, Function0<Boolean> onRequestFailed) {
        // A true result means the overlay settings request went out, so the caller's listener
        // runs.
        if (PermissionUtil.requestDrawOverlays(context, 1000)) {
            XLogger.infoAndReport("FloatingViewChecker", "to manageDrawOverlays success");
            onRequestListener.invoke();
            return;
        }
        openPermissionSettings(onRequestFailed, context);
    }

    /* Shows a fallback dialog unless the callback handled the failure or the permission settings could be opened. */
    public static final void openPermissionSettings(Function0<Boolean> onRequestFailed, Context context) {
        // A null callback is treated the same as one that returns false.
        if (!(onRequestFailed != null && onRequestFailed.invoke().booleanValue())) {
            if (!PermissionUtil.managePermissionSettings(context, 1000)) {
                XLogger.infoAndReport("FloatingViewChecker", "cannot go managePermissionSettings, show fallback dialog");
                new AlertDialog.Builder(context).setTitle(R.string.kn_hint).setMessage(R.string.b73).setPositiveButton(17039370, null).show();
            }
        }
    }

}
