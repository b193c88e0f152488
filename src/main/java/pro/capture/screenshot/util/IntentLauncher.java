/*
 * Builds Intents for the app's own screens, the screenshot service, sharing, a browser view and a
 * language-change broadcast, then starts or sends them. The class has no fields, so no state
 * carries between calls. Most activity launchers check whether the Context is an Activity and add
 * FLAG_ACTIVITY_NEW_TASK when it is not, because starting an activity from any other Context needs
 * a new task. The stitch, preview and image-edit launchers first send a one-shot PendingIntent and
 * fall back to a direct start if that throws. Service starts copy the current AppSettings values
 * into extras.
 */
package pro.capture.screenshot.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;

import pro.capture.screenshot.R;
import pro.capture.screenshot.TheApplication;
import pro.capture.screenshot.activity.FloatingStyleActivity;
import pro.capture.screenshot.activity.ImageEditActivity;
import pro.capture.screenshot.activity.MainActivity;
import pro.capture.screenshot.activity.PreviewImageActivity;
import pro.capture.screenshot.activity.SaveActivity;
import pro.capture.screenshot.activity.ScreenPreviewActivity;
import pro.capture.screenshot.activity.ScreenRequestActivity;
import pro.capture.screenshot.activity.SettingsActivity;
import pro.capture.screenshot.activity.ShortcutsActivity;
import pro.capture.screenshot.activity.StitchEditActivity;
import pro.capture.screenshot.provider.ShareProvider;
import pro.capture.screenshot.receiver.LanguageChangeReceiver;
import pro.capture.screenshot.service.ScreenshotService;

public class IntentLauncher {
	/**
	 * Starts SaveActivity with the flag stored under "s_e_n". openSaveActivityForUri sets the same
	 * key to true and also adds a Uri.
	 */
	public static void openSaveActivity(Context context, boolean screenshot) {
		Intent intent = new Intent(context, SaveActivity.class);
		intent.putExtra("s_e_n", screenshot);
		context.startActivity(intent);
	}

	public static void openStitchEdit(Context context, ArrayList<Uri> paths) {
		Intent intent = new Intent(context, StitchEditActivity.class);
		intent.putParcelableArrayListExtra("i_p_l", paths);
		// With CLEAR_TOP, if a StitchEditActivity already exists in the task, the activities above
		// it are finished instead of a new copy being stacked on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (!isActivityContext(context)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Outside an Activity, the start goes through a one-shot PendingIntent with request
			// code 0. If send() throws, for example PendingIntent.CanceledException, the same
			// intent is started directly instead.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
			try {
				pendingIntent.send();
			} catch (Exception e) {
				context.startActivity(intent);
			}
		} else {
			context.startActivity(intent);
		}
	}

	/**
	 * ScreenRequestActivity tells this entry point apart by the action "m_a_r_c" and its two
	 * extras. openScreenRequest uses action "m_a_r_o" and passes no extras.
	 */
	public static void openScreenRequestForAction(Context context, boolean showToast, String actionId) {
		Intent intent = new Intent(context, ScreenRequestActivity.class);
		intent.setAction("m_a_r_c");
		intent.putExtra("m_c_s", showToast);
		intent.putExtra("m_c_t", actionId);
		if (!isActivityContext(context)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	/**
	 * Starts the service only when AppSettings.isCaptureSuccessSound(context) returns true;
	 * otherwise the call does nothing.
	 */
	public static void startScreenshotServiceIfEnabled(Context context, boolean showToast, boolean takeScreenshot) {
		if (AppSettings.isCaptureSuccessSound(context)) {
			startScreenshotService(context);
		}
	}

	public static Intent createShareIntent(String title, String imagePath) {
		Intent intent = new Intent("android.intent.action.SEND");
		intent.setType("image/*");
		// ShareProvider turns the file path into a Uri for the stream extra. The chooser wraps the
		// SEND intent, so the user picks the receiving app each time.
		intent.putExtra("android.intent.extra.STREAM", ShareProvider.getUriForFile(new File(imagePath)));
		return Intent.createChooser(intent, title);
	}

	/**
	 * Sends an explicit broadcast to LanguageChangeReceiver. The extra's key is the same string
	 * resource that LocaleHelper uses as its language preference key.
	 */
	public static void sendLanguageChange(Context context, int value) {
		Intent intent = new Intent(context, LanguageChangeReceiver.class);
		intent.putExtra(SystemUtils.getString(R.string.b5a), value);
		context.sendBroadcast(intent);
	}

	public static void openScreenPreview(Context context, String imagePath) {
		Intent intent = new Intent(context, ScreenPreviewActivity.class);
		intent.putExtra("i_p", imagePath);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (!isActivityContext(context)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
			try {
				pendingIntent.send();
			} catch (Exception e) {
				context.startActivity(intent);
			}
		} else {
			context.startActivity(intent);
		}
	}

	/**
	 * Uri.parse does not validate the text. If no app handles the VIEW intent, the
	 * ActivityNotFoundException is caught and a short toast is shown with "Browser" formatted into
	 * its message.
	 */
	public static void openUrl(Context context, String url) {
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.setData(Uri.parse(url));
		if (!isActivityContext(context)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toaster.showShortToast(context.getString(R.string.b9d, "Browser"));
		}
	}

	/**
	 * Activities can start activities in their own task. Any other Context, such as the
	 * application or a service, needs FLAG_ACTIVITY_NEW_TASK, and the launchers add it based on
	 * this check.
	 */
	private static boolean isActivityContext(Context context) {
		return context instanceof Activity;
	}

	public static void openShortcuts(Context context) {
		Intent intent = new Intent(context, ShortcutsActivity.class);
		if (!isActivityContext(context)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static void openScreenRequest(Context context) {
		Intent intent = new Intent(context, ScreenRequestActivity.class);
		intent.setAction("m_a_r_o");
		if (!isActivityContext(context)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	/**
	 * Reads every AppSettings value at build time, so the service gets a snapshot of the settings
	 * as of this start call. A later settings change reaches it only through another start.
	 */
	private static Intent buildScreenshotServiceIntent(Context context) {
		Intent serviceIntent = new Intent(context, ScreenshotService.class);
		serviceIntent.putExtra("c_s_n", AppSettings.isCaptureShowNotification());
		serviceIntent.putExtra("c_s_s_e", AppSettings.isShakeToCapture());
		serviceIntent.putExtra("c_e_f", AppSettings.isCaptureFloatEnabled());
		serviceIntent.putExtra("c_d_c_s", AppSettings.isDoubleClickCapture());
		serviceIntent.putExtra("c_e_s", AppSettings.isCaptureEdgeSwipe());
		serviceIntent.putExtra("c_s_sens", AppSettings.getCaptureSensitivity());
		serviceIntent.putExtra("c_n_s_m_p", AppSettings.isCaptureNotifyPrompt());
		serviceIntent.putExtra("f_s", AppSettings.getFloatSize());
		serviceIntent.putExtra("f_c", AppSettings.getFloatColor());
		serviceIntent.putExtra("f_a", AppSettings.getFloatAlpha());
		serviceIntent.putExtra("c_a_h_b", AppSettings.isSaveAutoHideFloatBall());
		serviceIntent.putExtra("c_l_f_b", AppSettings.isLockFloatBall());
		return serviceIntent;
	}

	public static void stopScreenshotService(Context context) {
		stopScreenshotServiceInternal(context);
	}

	private static void startScreenshotService(Context context) {
		// On API 26 and up, ContextCompat calls startForegroundService, and the service must then
		// call startForeground promptly. Below API 26 it uses plain startService.
		ContextCompat.startForegroundService(context, buildScreenshotServiceIntent(context));
	}

	private static void stopScreenshotServiceInternal(Context context) {
		// Stopping matches on the component alone, so no extras are needed.
		context.stopService(new Intent(context, ScreenshotService.class));
	}

	public static void openMainActivity(Context context) {
		Class<?> cls;
		// On the editor channel, the main activity class is looked up by name at runtime. If that
		// class is not present, the ClassNotFoundException is rethrown as an unchecked
		// RuntimeException.
		if (SystemUtils.isEditorChannel()) {
			try {
				cls = Class.forName("com.winterso.markup.annotable.activity.MainActivity");
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		} else {
			cls = MainActivity.class;
		}
		Intent intent = new Intent(context, cls);
		// NEW_TASK together with CLEAR_TASK clears the whole task before the activity starts,
		// whatever Context is passed, so the main activity becomes the only activity in that task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
	}

	public static void openSettings(Context context) {
		Intent intent = new Intent(context, SettingsActivity.class);
		if (!isActivityContext(context)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static void openFloatingStyle(Context context) {
		Intent intent = new Intent(context, FloatingStyleActivity.class);
		if (!isActivityContext(context)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * Follows the same one-shot PendingIntent route as openStitchEdit, with the Uri stored under
	 * "i_p". openScreenPreview stores a path String under that same key.
	 */
	public static void openImageEdit(Context context, Uri uri) {
		Intent intent = new Intent(context, ImageEditActivity.class);
		intent.putExtra("i_p", uri);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (!isActivityContext(context)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
			try {
				pendingIntent.send();
			} catch (Exception e) {
				context.startActivity(intent);
			}
		} else {
			intent.putExtra("i_p", uri);
			context.startActivity(intent);
		}
	}

	/**
	 * Puts the Uri under "m_c_s_p" and forces "s_e_n" to true; openSaveActivity sets that key from
	 * its argument instead.
	 */
	public static void openSaveActivityForUri(Context context, Uri uri) {
		Intent intent = new Intent(context, SaveActivity.class);
		intent.putExtra("m_c_s_p", uri);
		intent.putExtra("s_e_n", true);
		context.startActivity(intent);
	}

	/**
	 * Uses the same "m_c_s_p" key as openSaveActivityForUri for the image Uri.
	 */
	public static void openPreviewImage(Context context, Uri uri) {
		Intent previewIntent = new Intent(context, PreviewImageActivity.class);
		previewIntent.putExtra("m_c_s_p", uri);
		context.startActivity(previewIntent);
	}

	public static void shareImageUri(Context context, Uri imageUri) {
		// Builds no share intent; it only passes the Uri to TheApplication.scanMediaFile.
		TheApplication.scanMediaFile(context, imageUri);
	}

	public static void shareFile(Context context, String title, String path) {
		try {
			Intent shareIntent = createShareIntent(title, path);
			if (!isActivityContext(context)) {
				shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(shareIntent);
		} catch (Exception e) {
			Toaster.showShortToast(context.getString(R.string.b8w));
		}
	}
}
