/*
 * Shows two one-time dialogs, each suppressed once its preference key exists. The intro dialog
 * stores "p_z" when it is dismissed. The tutorial dialog has two pages: after show(), its positive
 * button's click handler is replaced, so the first press swaps in the second image and text and
 * only the second press dismisses. Dismissal by any route stores "fl_c" and then calls the
 * caller's listener.
 */
package pro.capture.screenshot.util;

import android.app.Activity;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import pro.capture.screenshot.R;

public class TutorialDialogs {
	public static void showIntroDialog(Activity activity) {
		// Preferences.contains checks only that the key exists, so any stored value suppresses the
		// dialog.
		if (activity == null || activity.isFinishing() || Preferences.contains("p_z")) {
			return;
		}
		View contentView = LayoutInflater.from(activity).inflate(R.layout.b6, null);
		ImageView logoImageView = contentView.findViewById(R.id.kb);
		TextView contentTextView = contentView.findViewById(R.id.kc);
		logoImageView.setImageDrawable(SystemUtils.getDrawable(R.drawable.gt));
		contentTextView.setText(R.string.b7e);
		new AlertDialog.Builder(activity)
						.setView(contentView)
						.setPositiveButton(android.R.string.ok, null)
						.setOnDismissListener(dialog -> markIntroSeen(dialog))
						.show();
	}

	private static void markIntroSeen(DialogInterface dialog) {
		Preferences.putBoolean("p_z", true);
	}

	/**
	 * Does nothing. The button's real handler is set directly on the button after show(),
	 * replacing this one.
	 */
	private static void ignoreClick(DialogInterface dialog, int which) {
	}

	/**
	 * Stores "fl_c" before forwarding, so the tutorial is not shown again even if the caller
	 * passed no listener.
	 */
	private static void onTutorialDismissed(DialogInterface.OnDismissListener dismissListener, DialogInterface dialog) {
		Preferences.putBoolean("fl_c", true);
		if (dismissListener != null) {
			dismissListener.onDismiss(dialog);
		}
	}

	private static void onHelpButtonClick(ImageView imageView, TextView contentTextView, Activity activity, AlertDialog dialog, View view) {
		// The tag holds the drawable id currently shown, because the ImageView cannot report it. A
		// missing or non-Integer tag makes the click a no-op.
		Object imageTag = imageView.getTag();
		if (!(imageTag instanceof Integer)) {
			return;
		}
		int previousImageId = (Integer) imageTag;
		// First click shows the second tutorial page, the next one closes the dialog
		if (previousImageId == R.drawable.lz) {
			imageView.setTag(R.drawable.m0);
			imageView.setImageResource(R.drawable.m0);
			contentTextView.setText(R.string.cz);
			((Button) view).setText(activity.getString(android.R.string.ok));
		} else {
			dialog.dismiss();
		}
	}

	/**
	 * Returns false without showing anything when the activity is null or finishing, or when
	 * "fl_c" is already stored. Returns true once the dialog is on screen.
	 */
	public static boolean showTutorialDialog(Activity activity, DialogInterface.OnDismissListener dismissListener) {
		if (activity == null || activity.isFinishing() || Preferences.contains("fl_c")) {
			return false;
		}
		View contentView = LayoutInflater.from(activity).inflate(R.layout.b7, null);
		ImageView tutorialImageView = contentView.findViewById(R.id.kb);
		tutorialImageView.setTag(R.drawable.lz);
		tutorialImageView.setImageDrawable(SystemUtils.getDrawable(R.drawable.lz));
		TextView tutorialContentView = contentView.findViewById(R.id.kc);
		tutorialContentView.setText(String.format("1. %s\n2. %s", activity.getString(R.string.bz), activity.getString(R.string.cy)));
		AlertDialog dialog = new AlertDialog.Builder(activity)
						.setView(contentView)
						.setPositiveButton(R.string.al, (dialog1, which) -> ignoreClick(dialog1, which))
						.setOnDismissListener(dialog1 -> onTutorialDismissed(dismissListener, dialog1))
						.create();
		dialog.show();
		// getButton returns the button only after show(). Setting the View listener directly
		// replaces AlertDialog's own handler, which would otherwise dismiss the dialog on the
		// first press.
		Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		okButton.setOnClickListener(view -> onHelpButtonClick(tutorialImageView, tutorialContentView, activity, dialog, view));
		return true;
	}
}
