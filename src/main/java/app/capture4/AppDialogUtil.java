/*
 * Builds and shows the app's modal dialogs: a not-supported notice, an accessibility-policy
 * prompt, a pirated-app notice, a permission list, a timed promotion and a rate prompt. The
 * promotion and rate flows share the static lastDialogShowTime. Each flow sets it when it decides
 * to show and resets it to -1 on dismiss, so while it is not -1 neither flow opens another dialog.
 * Prefs keyed by the promotion end time, plus the show_rate_* and show_never keys, keep those
 * prompts from returning once the user has acted on them. The accessibility prompt routes its two
 * buttons and its dismissal through public helpers that share one per-dialog flag, so the caller
 * can be given a single callback.
 */
package app.capture4;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import app.dialog.RateDialog;
import app.editor.PurchaseDialog;
import app.func.Func1;
import app.ui2.PermissionDialogView;
import app.util.AppInfo;
import app.util.ConfigUtils;
import app.util.PrefsUtil;
import app.util.ShareUtil;
import app.util.ThemeUtil;
import app.util.ThreadUtils;
import app.util.XLogger;

import kotlin.Unit;

import java.util.List;

import androidx.databinding.ObservableBoolean;

import ui.host.BackHandlingActivity;

import pro.capture.screenshot.R;
import pro.capture.screenshot.service.GlobalActionService;

public class AppDialogUtil {

    /**
     * -1 means no promotion or rate dialog is pending or showing. Any other value is the
     * wall-clock millis at which one was scheduled. Both flows check it before showing and reset
     * it on dismissal.
     */
    public static long lastDialogShowTime = -1;

    public static void showNotSupportedDialog(Context context, DialogInterface.OnClickListener listener,
                                              DialogInterface.OnDismissListener dismissListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.kn_hint)
                .setMessage(R.string.not_support)
                .setPositiveButton(android.R.string.ok, listener)
                .setOnDismissListener(dismissListener).create();
        // Outside taps are ignored, but the back key still closes the dialog, and dismissListener
        // runs for that as well as for OK.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * When handCancelCall is true, a press on either button suppresses the later dismiss callback,
     * so the caller gets either the button listener or dismissListener, never both. When it is
     * false, a button press is followed by dismissListener too.
     */
    public static void showAccessibilityPolicyDialog(Context context, boolean handCancelCall,
                                                     DialogInterface.OnClickListener listener,
                                                     DialogInterface.OnClickListener canceledOnClick,
                                                     DialogInterface.OnDismissListener dismissListener) {
        // A mutable holder captured by the lambdas below. Both button handlers set it and the
        // dismiss handler reads it. It is created per call, so each dialog shown has its own flag.
        final ObservableBoolean canceledOnTouchOutside = new ObservableBoolean();
        new AlertDialog.Builder(context)
                .setTitle(R.string.accessibility_policy_title)
                .setMessage(R.string.accessibility_policy_desc)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    onAccessibilityOk(canceledOnTouchOutside, context, listener, dialog, which);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> onAccessibilityCancel(canceledOnTouchOutside, canceledOnClick, dialog, which))
                .setOnDismissListener(dialogInterface -> onAccessibilityDismiss(handCancelCall, canceledOnTouchOutside, dismissListener, dialogInterface))
                .show();
    }

    public static void onAccessibilityDismiss(boolean handCancelCall, ObservableBoolean canceledOnTouchOutside, DialogInterface.OnDismissListener dismissListener, DialogInterface dialogInterface) {
        // Example with handCancelCall true: a Cancel tap sets the flag, canceledOnClick runs, and
        // this returns early. A back press leaves the flag false, so dismissListener runs.
        if (handCancelCall && canceledOnTouchOutside.get()) {
            // 避免回调两次
            return;
        }
        if (dismissListener != null) {
            dismissListener.onDismiss(dialogInterface);
        }
    }

    public static void onAccessibilityCancel(ObservableBoolean canceledOnTouchOutside, DialogInterface.OnClickListener canceledOnClick, DialogInterface dialog, int which) {
        // The dialog fires its dismiss callback after this click handler, so the flag is already
        // set when onAccessibilityDismiss reads it.
        canceledOnTouchOutside.set(true);
        if (canceledOnClick != null) {
            canceledOnClick.onClick(dialog, which);
        }
    }

    public static void onAccessibilityOk(ObservableBoolean canceledOnTouchOutside,
                                         Context context,
                                         DialogInterface.OnClickListener listener,
                                         DialogInterface dialog, int which) {
        canceledOnTouchOutside.set(true);
        // If GlobalActionService is not enabled, the user is sent to the system accessibility
        // settings. Otherwise the service is asked to start. In both cases the caller's listener
        // runs afterwards.
        if (!AccessibilityUtils.isServiceEnabled(context, GlobalActionService.class)) {
            NavUtil.openAccessibilitySettings(context);
        } else {
            GlobalActionService.requestStartService(context);
        }
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }

    public static void showPiratedAppDialog(Context context, DialogInterface.OnDismissListener dismissListener) {
        // setCancelable(false) blocks back and outside taps, so OK is the only way to close this
        // dialog, and dismissListener runs only then.
        new AlertDialog.Builder(context)
                .setTitle(R.string.kn_hint)
                .setMessage(R.string.pirated_app)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dismissListener)
                .show();
    }

    public static void showPermissionDialog(Context context, List<Drawable> drawables,
                                            Func1<DialogInterface, Void> okFunc,
                                            Func1<DialogInterface, Void> cancelFunc) {
        // The dialog is created first so that both lambdas can capture it. Neither callback
        // dismisses it here: closing is left to okFunc, cancelFunc or the view.
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setView(new PermissionDialogView(context, drawables, () -> {
            invokePositiveCallback(okFunc, dialog);
            return null;
        }, () -> invokeNegativeCallback(cancelFunc, dialog)));
        dialog.show();
    }


    /**
     * Returns a null Unit to satisfy the Kotlin-typed callback of PermissionDialogView. cancelFunc
     * must not be null.
     */
    public static Unit invokeNegativeCallback(Func1<DialogInterface, Void> cancelFunc, AlertDialog dialog) {
        cancelFunc.invoke(dialog);
        return null;
    }

    /**
     * Same contract as invokeNegativeCallback: okFunc must not be null and receives the dialog
     * unchanged.
     */
    public static Unit invokePositiveCallback(Func1<DialogInterface, Void> okFunc, AlertDialog dialog) {
        okFunc.invoke(dialog);
        return null;
    }

    public static void showPromoBanner(@NonNull BackHandlingActivity activity) {
        // When AppInfo.isOverseas() or AppInfo.isRooted() is true, the method returns without
        // touching the banner, so the banner keeps whatever visibility the layout gives it.
        if (AppInfo.isOverseas() || AppInfo.isRooted()) {
            return;
        }
        // 促销结束时间
        final long promoActUntilTime = ConfigUtils.getLong("promo_act_time", 0);
        // 促销已经过期，取消
        if (System.currentTimeMillis() >= promoActUntilTime) {
            // A missing config value gives the default 0, which any current time passes, so the
            // banner stays hidden.
            activity.findViewById(R.id.premium_promo).setVisibility(View.GONE);
            return;
        }
        // 显示Banner
        View promoBanner = activity.findViewById(R.id.premium_promo);
        promoBanner.setVisibility(View.VISIBLE);
        // 已经在提示的话，不需要再展示
        if (!PrefsUtil.readBoolean("promo_" + promoActUntilTime, true) || lastDialogShowTime != -1) {
            // The pref key embeds the end time. For example, end time 5000 reads "promo_5000",
            // defaulting to true, so each new promotion starts unseen. Acting on an earlier
            // promotion does not hide a new one. The dialog is also skipped while another tracked
            // dialog is up.
            return;
        }
        // 标记本次展示时间
        lastDialogShowTime = System.currentTimeMillis();
        // 展示dialog
        AlertDialog promoDialog = new AlertDialog.Builder(activity).setView(R.layout.dialog_promo_act).create();
        promoDialog.setCanceledOnTouchOutside(false);
        // The buttons come from the custom layout, which is only installed once the dialog is
        // shown, so they are looked up in the show listener.
        promoDialog.setOnShowListener(dialog -> bindPromoButtons(promoDialog, activity, promoActUntilTime, dialog));
        // This runs on every dismissal, including the back key. A back dismissal writes no pref,
        // so the promotion dialog can appear again on the next call.
        promoDialog.setOnDismissListener(dialog -> onPromoDismiss(dialog));
        promoDialog.show();
    }

    public static void onPromoDismiss(DialogInterface dialog) {
        lastDialogShowTime = -1;
    }

    /**
     * Both buttons close the dialog and mark this end time as handled. The premium button opens
     * the purchase sheet first.
     */
    public static void bindPromoButtons(AlertDialog promoDialog, BackHandlingActivity activity, long promoActUntilTime, DialogInterface dialog) {
        promoDialog.findViewById(R.id.promo_premium_btn).setOnClickListener(v -> onPromoPremiumClick(activity, promoDialog, promoActUntilTime, v));
        promoDialog.findViewById(R.id.promo_cancel_btn).setOnClickListener(v -> onPromoCancelClick(promoDialog, promoActUntilTime, v));
    }

    public static void onPromoCancelClick(AlertDialog promoDialog, long promoActUntilTime, View v) {
        promoDialog.dismiss();
        // Writing false makes the pref check in showPromoBanner skip the dialog for this end time
        // from now on, while the banner itself keeps showing until the end time.
        PrefsUtil.writeBoolean("promo_" + promoActUntilTime, false);
    }

    public static void onPromoPremiumClick(BackHandlingActivity activity, AlertDialog promoDialog, long promoActUntilTime, View v) {
        PurchaseDialog dialog1 = PurchaseDialog.newInstance("PromoAct", true, null);
        // The purchase sheet is attached to the activity's fragment manager before the promotion
        // dialog closes.
        dialog1.show(activity.getSupportFragmentManager(), PurchaseDialog.class.getName());
        promoDialog.dismiss();
        PrefsUtil.writeBoolean("promo_" + promoActUntilTime, false);
    }

    /**
     * 显示评价对话框
     */
    public static boolean showRateDialogIfNeeded(Activity activity) {
        // 不需要提示，不是VIP用户
        if (!ConfigUtil.isPromptEnabled() || !AppInfo.isVipUser()) {
            // The prompt is limited to cases where ConfigUtil.isPromptEnabled() and
            // AppInfo.isVipUser() both return true.
            return false;
        }
        // 已经在提示的状态下，不需要显示了
        if (lastDialogShowTime != -1) {
            return false;
        }
        final long currentTime = System.currentTimeMillis();
        final long showRateLastTime = PrefsUtil.readLong("show_rate_lt", 0);
        // 展示次数
        final int showTimes = PrefsUtil.readInt("show_rate_cnt", 0);
        // 不再显示
        final boolean showNever = PrefsUtil.readBoolean("show_never", false);
        // 通过配置不显示
        final boolean configNotRate = FeatureConfig.isRatingDisabled();
        // 不再展示，或者距上次展示不足一天
        if (showNever || configNotRate || currentTime - showRateLastTime <= DateUtils.DAY_IN_MILLIS) {
            // The interval check uses <=, so a prompt last shown exactly one day ago is still
            // blocked. When no time is stored, the default 0 lets the first call through.
            return false;
        }
        // After three shows, the next call that is otherwise eligible sets show_never permanently.
        // For example, a stored count of 3 ends the prompt for good.
        if (showTimes >= 3) {
            XLogger.infoAndReport("AppDialogUtil", "rate dialog show reach limit");
            PrefsUtil.writeBoolean("show_never", true);
            return false;
        }
        // 标记本次展示时间
        lastDialogShowTime = System.currentTimeMillis();
        // The marker is set now, before the half-second delay, so calls in that gap return false.
        // The count passed on is the next show number, so 0 becomes 1.
        ThreadUtils.runOnMainThreadDelayed(() -> showRateDialog(activity, showTimes + 1), DateUtils.SECOND_IN_MILLIS / 2);
        return true;
    }

    public static void showRateDialog(final Activity activity, int times) {
        // If the activity finished during the delay, the marker is cleared and nothing is saved,
        // so this attempt does not count as a show.
        if (activity.isFinishing()) {
            lastDialogShowTime = -1;
            return;
        }
        XLogger.infoAndReport("AppDialogUtil", "show rate dialog, %s", times);
        // The count and the last-shown time are saved only when the dialog is actually built,
        // which feeds the one-day and three-show limits.
        PrefsUtil.writeInt("show_rate_cnt", times);
        PrefsUtil.writeLong("show_rate_lt", System.currentTimeMillis());
        // Closing through the close listener writes no show_never, so the prompt can return after
        // a day until the show limit is reached.
        Dialog dialog = new RateDialog.Builder(activity)
                .setAccentColor(ThemeUtil.getThemeAttr(R.color.color_yellow_d3))
                .setOnRateListener(dialog1 -> onRateClick(activity, dialog1))
                .setOnFeedbackListener((dialog12, message) -> onFeedbackClick(activity, dialog12, message))
                .setOnCloseListener(RateDialog::dismiss).build();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(dialog1 -> onRateDismiss(dialog1));
        dialog.show();
    }

    public static void onRateDismiss(DialogInterface dialog1) {
        lastDialogShowTime = -1;
    }

    public static void onFeedbackClick(Activity activity, RateDialog dialog1, String message) {
        // Feedback and rate both set show_never, so the prompt never returns after either of them.
        PrefsUtil.writeBoolean("show_never", true);
        Analytics.logEventWithCategory(activity.getClass().getName(), "click", "feedback");
        ShareUtil.composeFeedbackEmail(activity, message, true);
        dialog1.dismiss();
    }

    public static void onRateClick(Activity activity, RateDialog dialog1) {
        PrefsUtil.writeBoolean("show_never", true);
        Analytics.logEventWithCategory(activity.getClass().getName(), "click", "rate");
        ShareUtil.rateApp(activity);
        dialog1.dismiss();
    }
}
