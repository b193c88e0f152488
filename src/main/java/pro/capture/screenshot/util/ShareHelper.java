/*
 * Launches outside activities to share the app, open its store page and send feedback mail.
 * showFeedbackDialog collects text in a dialog whose send button is enabled only while there is
 * text. Sending closes the dialog and calls sendFeedbackEmail, which builds a plain-text body of
 * version, device, ROM, save path, permission, screen and storage details and fires a send intent.
 * The share and mail launches swallow ActivityNotFoundException, while the market methods retry
 * with a web URL.
 */
package pro.capture.screenshot.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import androidx.appcompat.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import pro.capture.screenshot.R;
import pro.capture.screenshot.component.permission.RomUtil;

public class ShareHelper {

	/**
	 * Does nothing for a null or finishing activity. The text resource is formatted with the store
	 * link plus a referrer parameter.
	 */
	public static void shareApp(Activity activity) {
		if (activity == null || activity.isFinishing()) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.b1));
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, SystemUtils.formatObjectArgs(
				R.string.b8v, new Object[]{String.format("https://play.google.com/store/apps/details?id=%s", "pro.capture.screenshot")
						+ "&referrer=utm_source%3Dshare"}));
		try {
			activity.startActivity(intent);
		} catch (android.content.ActivityNotFoundException e) {
		}
	}

	/**
	 * Tries the market: scheme first, and opens the https store page if no app handles it; that
	 * second start has no guard.
	 */
	public static void openMarket(Activity activity) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=" + SystemUtils.getPackageName())));
		} catch (android.content.ActivityNotFoundException anfe) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://play.google.com/store/apps/details?id=" + SystemUtils.getPackageName())));
		}
	}

	/**
	 * Same as openMarket, but for the package name with ".pay" appended.
	 */
	public static void openPayMarket(Activity activity) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + SystemUtils.getPackageName() + ".pay")));
		} catch (android.content.ActivityNotFoundException anfe) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id="
							+ SystemUtils.getPackageName() + ".pay")));
		}
	}

	/**
	 * Closes the dialog before starting the mail intent with the typed text.
	 */
	private static void sendFeedbackFromDialog(Context context, EditText et, DialogInterface dialog, int which){
		dialog.dismiss();
		sendFeedbackEmail(context, String.valueOf(et.getText()));
	}

	/**
	 * Only on gaining focus does it set the dialog's soft input mode so the keyboard is always
	 * visible; losing focus changes nothing.
	 */
	private static void showKeyboardOnFocus(AlertDialog dialog, View view, boolean b){
		if(b){
			dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
	}

	/**
	 * A null context returns at once. getRealMetrics gives the full display size, which is written
	 * height first, e.g. 2340x1080. A null content leaves out the user text block.
	 */
	public static void sendFeedbackEmail(Context context, String content) {
		if (context == null) {
			return;
		}
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getRealMetrics(dm);
		int w = dm.widthPixels;
		int h = dm.heightPixels;

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_EMAIL, AppConstants.supportEmails);

		StringBuilder bodySb = new StringBuilder();
		bodySb.append(context.getString(R.string.b8_));
		bodySb.append("(V").append(SystemUtils.getVersionName())
				.append("_").append(SystemUtils.getVersionCode()).append(")");
		bodySb.append("\n");

		if (content != null) {
			bodySb.append("\n").append(content).append("\n").append("\n").append("\n");

		}

		bodySb.append("Phone Model:").append(Build.MANUFACTURER).append("_").append(Build.MODEL)
				.append("\n");
		bodySb.append("Phone ROM:").append(RomUtil.getName()).append("_").append(RomUtil.getVersion())
				.append("\n");
		bodySb.append("Save Path:").append(AppSettings.getSaveDirName()).append("\n");
		// The write-storage permission state is written as true or false.
		boolean granted = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
		bodySb.append("Granted WritePermissions:").append(granted).append("\n");
		bodySb.append("Android SDK:").append(Build.VERSION.RELEASE).append("\n");
		bodySb.append("Resolution:").append(h).append("x").append(w).append("\n");
		bodySb.append("CPU:").append(Build.CPU_ABI).append(",").append(Build.CPU_ABI2).append("\n");
		String storageInfo = SystemUtils.getStorageInfo();
		// The builder already holds text at this point, so the free-capacity line is always
		// appended.
		if(!TextUtils.isEmpty(bodySb)){
			bodySb.append("Free Capacity: ").append(storageInfo);
		}
		intent.putExtra(Intent.EXTRA_TEXT, bodySb.toString());
		intent.putExtra(Intent.EXTRA_SUBJECT, String.format("%s %s", context.getString(R.string.bd),
				context.getString(R.string.b8_)));

		intent.setType("text/plain");
		// When SystemUtils reports the mail app installed, the intent is limited to that package;
		// otherwise the system chooses a handler.
		if (SystemUtils.isGmailInstalled()) {
			intent.setPackage("com.google.android.gm");
		}

		// NEW_TASK lets the intent start from a context that is not an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		try {
			context.startActivity(intent);
		} catch (android.content.ActivityNotFoundException e) {
		}

	}

	/**
	 * A null context returns. The six-line text field gets 12dp padding on the left, top and right
	 * and none at the bottom, and the negative button closes the dialog without sending.
	 */
	public static void showFeedbackDialog(final Context context) {
		if (context == null) {
			return;
		}
		EditText editText = new EditText(context);
		editText.setHint(R.string.ad7);
		editText.setLines(6);
		editText.setGravity(Gravity.TOP | Gravity.LEFT);
		editText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		int padding = ScreenUtil.dpToPx(12.0F);

		AlertDialog dialog = new AlertDialog.Builder(context)
				.setView(editText, padding, padding, padding, 0)
				.setNegativeButton(R.string.br, null)
				.setPositiveButton(R.string.b97, (dialog1, which) -> sendFeedbackFromDialog(context, editText, dialog1, which))
				.create();

		// the send button is only enabled while there is some text
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every edit: empty text disables the send button and any text enables
				// it.
				Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
				if (TextUtils.isEmpty(s)) {
					button.setEnabled(false);
				} else {
					button.setEnabled(true);
				}
			}
		});
		editText.setOnFocusChangeListener((v, hasFocus) -> showKeyboardOnFocus(dialog, v, hasFocus));
		dialog.show();
		// The button is looked up after show(), and since the watcher has not fired yet, the
		// dialog opens with send disabled.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
	}

}
