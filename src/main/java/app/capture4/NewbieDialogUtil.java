/*
 * Shows one-time tutorial dialogs. The floating-button tip is marked as shown in prefs before it
 * appears, and its positive button is rewired after show. The first tap swaps to the second step,
 * and the second tap closes the dialog. The image view's tag holds the current step. The
 * pinch-zoom tip is marked only when it is dismissed, so it shows again on each call until one
 * dismissal has happened.
 */
package app.capture4;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import app.util.ImageUtil;
import app.util.PrefsUtil;

import pro.capture.screenshot.R;

public class NewbieDialogUtil {
    /**
     * Forwards the dismissal only when a listener was given, so callers may pass null.
     */
    public static void invokeDismissListener(DialogInterface.OnDismissListener dismissListener, DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * Returns true only when the dialog was actually shown.
     */
    public static boolean showNewbieFloatDialog(@NonNull Activity activity, DialogInterface.OnDismissListener dismissListener) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        // 检测是否提示过固浮切换
        if (PrefsUtil.contains2("fl_c")) {
            return false;
        }
        // 标记提示过
        PrefsUtil.writeBoolean("fl_c", true);
        // The "fl_c" flag is written before the dialog is built, so the tip counts as shown even
        // if it is closed at once or never finishes.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_newbie_float_btn, null);
        ImageView imageView = view.findViewById(R.id.newbie_image);
        // The tag holds the drawable id of the current step, and onNewbieButtonClick compares
        // against it to tell which step is showing.
        imageView.setTag(R.drawable.floating_one);
        imageView.setImageDrawable(ImageUtil.getDrawable(R.drawable.floating_one));
        TextView textView = view.findViewById(R.id.newbie_text);
        textView.setText(String.format("1. %s\n2. %s", activity.getString(R.string.click_to_capture),
                activity.getString(R.string.double_click_save)));
        // ignoreDialogClick is only a placeholder. The real listener set on the button after show
        // replaces the dialog's own click handling, so the first tap does not close the dialog.
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).setPositiveButton(R.string.action_next, NewbieDialogUtil::ignoreDialogClick).setOnDismissListener(dialog1 -> {
            invokeDismissListener(dismissListener, dialog1);
        }).create();
        dialog.show();
        Activity activity1 = activity; AlertDialog dialog1 = dialog;
        AlertDialog dlg = dialog1;
        // getButton returns null before show(), so this has to come after dialog.show().
        View view1 = dlg.getButton(AlertDialog.BUTTON_POSITIVE);
        view1.setOnClickListener(v -> onNewbieButtonClick(imageView, textView, activity1, dlg, v));
        return true;
    }

    public static void ignoreDialogClick(DialogInterface v, int which) {
    }

    public static void onNewbieButtonClick(ImageView imageView, TextView textView, Activity activity, AlertDialog dialog, View v) {
        if (imageView.getTag() instanceof Integer) {
            // Trace: the tag is floating_one on the first tap, so it switches to floating_two,
            // changes the text and relabels the button OK. On the second tap the tag is
            // floating_two, so the dialog closes. A non-Integer tag does nothing.
            if (((Integer) imageView.getTag()) == R.drawable.floating_one) {
                imageView.setTag(R.drawable.floating_two);
                imageView.setImageResource(R.drawable.floating_two);
                textView.setText(R.string.drag_close_window);
                Button okBtn = (Button) v;
                okBtn.setText(activity.getString(android.R.string.ok));
            } else {
                dialog.dismiss();
            }
        }
    }


    public static void showPinchZoomDialog(@NonNull Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // 检测是否提示过捏合缩放提示
        if (PrefsUtil.contains2("p_z")) {
            return;
        }
        // "p_z" is not written here. Only the dismiss listener records the tip, so it repeats
        // until it has been dismissed once.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_newbie, null);
        ImageView imageView = view.findViewById(R.id.newbie_image);
        TextView textView = view.findViewById(R.id.newbie_text);
        imageView.setImageDrawable(ImageUtil
                .getDrawable(R.drawable.ic_pinch_zoom));
        textView.setText(R.string.pinch_zoom);
        new AlertDialog.Builder(activity)
                .setView(view)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(NewbieDialogUtil::markPinchZoomTipShown)
                .show();
    }

    public static void markPinchZoomTipShown(DialogInterface dialog1) {
        // Every dismissal (OK, back or an outside tap) marks the pinch-zoom tip as shown.
        PrefsUtil.writeBoolean("p_z", true);
    }
}
