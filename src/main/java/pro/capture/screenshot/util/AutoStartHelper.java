/*
 * Opens the phone's ROM-specific settings screen for auto-start or background power so the app can
 * be allowed to keep running. initIntents builds two static lists of wrapped intents once, and
 * fills them from the first RomUtil ROM check that matches. showAutoStartDialog picks one list by
 * permission type and shows a confirmation dialog. Its OK button passes that list to
 * tryStartIntents, which launches the entries in order until one starts and otherwise falls back
 * to an intent the caller supplies. Both lists and the cached app label are static and shared by
 * every caller.
 */
package pro.capture.screenshot.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import pro.capture.screenshot.R;
import pro.capture.screenshot.TheApplication;
import pro.capture.screenshot.component.permission.RomUtil;

public class AutoStartHelper {

	/**
	 * The one intent this entry launches; it is set once in the constructor.
	 */
	private Intent intent;

	/**
	 * Both lists are filled together by initIntents and never cleared; on a ROM that matches no
	 * branch they stay empty rather than null.
	 */
	private static List<AutoStartHelper> secondaryIntents;
	private static List<AutoStartHelper> primaryIntents;

	/**
	 * Filled on first use by getAppLabel and reused after that.
	 */
	private static String appLabel;

	private AutoStartHelper(Intent intent) {
		this.intent = intent;
	}

	/**
	 * Any exception from startActivity, such as no activity matching the intent, is swallowed and
	 * reported as false so the caller can try the next entry.
	 */
	private boolean startIntent(Activity activity){
		try {
			activity.startActivity(intent);
			return true;
		}catch (Exception e){

		}
		return false;
	}

	/**
	 * The message resource is formatted with the app name in both placeholders. The dialog has
	 * only a positive button, so closing it any other way launches nothing.
	 */
	public static void showAutoStartDialog(final Activity activity, final int permissionType, final Intent launchIntent) {
		initIntents();
        // type 1000 uses the primary intents, every other type the secondary ones
        final List<AutoStartHelper> secondaryIntents;
        if(permissionType == 1000){
            secondaryIntents = AutoStartHelper.primaryIntents;
        }else{
            secondaryIntents = AutoStartHelper.secondaryIntents;
        }
		String title = SystemUtils.getString(R.string.b4u);
		String appName = SystemUtils.getString(R.string.bd);
		String message = activity.getString(R.string.b9c, appName, appName);

		new AlertDialog.Builder(activity)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, (dialog, which) -> tryStartIntents(secondaryIntents, activity, launchIntent, dialog, which))
				.show();
	}

	/**
	 * The raw list is cast back and tried in order, and the first entry that starts wins. For
	 * example, with two primary entries where the first throws, the second is tried. If both fail,
	 * or the list is empty, launchIntent is started when it is non-null, and that last call has no
	 * guard.
	 */
	private static void tryStartIntents(List secondaryIntents, Activity activity, Intent launchIntent, DialogInterface dialog, int which) {
        boolean success = false;
        for(AutoStartHelper intent : (List<AutoStartHelper>)secondaryIntents){
            if(intent.startIntent(activity)){
                success = true;
                break;
            }
        }
        if(!success && launchIntent != null){
            activity.startActivity(launchIntent);
        }
    }

	private static void initIntents(){
		// The lists are built only when either one is null, so later calls reuse the first result;
		// both are replaced together so they always come from the same run.
		if(secondaryIntents == null || primaryIntents == null) {
			secondaryIntents = new ArrayList<>();
			primaryIntents = new ArrayList<>();
			Context context = TheApplication.getAppContext();
			if (RomUtil.isEmui()) {
				Intent intent = new Intent();
				intent.setAction("huawei.intent.action.HSM_BOOTAPP_MANAGER");
				// On the version-8 branch this same helper object is added to both lists.
				AutoStartHelper intentHelper = new AutoStartHelper(intent);
				primaryIntents.add(intentHelper);
				try {
					// Any exception here is swallowed, for instance a null version string. The
					// primary entry is already added, but the secondary list stays empty for this
					// branch, so hasAutoStartIntents returns false.
					if (RomUtil.getVersion().startsWith("EmotionUI_8")) {
						secondaryIntents.add(intentHelper);
					} else {
						intent = new Intent();
						intent.setComponent(new ComponentName("com.huawei.systemmanager",
								"com.huawei.systemmanager.optimize.process.ProtectActivity"));
						secondaryIntents.add(new AutoStartHelper(intent));
					}
				} catch (Exception e) {

				}
			} else if (RomUtil.isFlyme()) {
				Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				// The extra names this app's package so the target screen can show this app's
				// entry.
				intent.putExtra("packageName", context.getPackageName());
				primaryIntents.add(new AutoStartHelper(intent));

				intent = new Intent();
				intent.setComponent(
						new ComponentName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity"));
				secondaryIntents.add(new AutoStartHelper(intent));
			} else if (RomUtil.isMiui()) {
				Intent intent = new Intent();
				intent.setAction("miui.intent.action.OP_AUTO_START");
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				primaryIntents.add(new AutoStartHelper(intent));

				intent = new Intent();
				intent.setComponent(new ComponentName("com.miui.powerkeeper",
						"com.miui.powerkeeper.ui.HiddenAppsConfigActivity"));
				intent.putExtra("package_name", context.getPackageName());
				// The label comes from getAppLabel, so it is computed at most once.
				intent.putExtra("package_label", getAppLabel());
				secondaryIntents.add(new AutoStartHelper(intent));
			} else if (RomUtil.isOppo()) {
				Intent intent = new Intent();
				intent.setComponent(new ComponentName("com.coloros.safecenter",
						"com.coloros.safecenter.permission.startup.StartupAppListActivity"));
				// There are two primary entries under different packages, and tryStartIntents
				// tries them in the order they are added.
				primaryIntents.add(new AutoStartHelper(intent));
				intent = new Intent();
				intent.setComponent(new ComponentName("com.color.safecenter",
						"com.color.safecenter.permission.startup.StartupAppListActivity"));
				primaryIntents.add(new AutoStartHelper(intent));

				intent = new Intent();
				intent.setClassName("com.coloros.oppoguardelf",
						"com.coloros.powermanager.fuelgaue.PowerConsumptionActivity");
				secondaryIntents.add(new AutoStartHelper(intent));
			} else if (RomUtil.isVivo()) {
				Intent intent = new Intent();
				intent.setComponent(new ComponentName("com.vivo.permissionmanager",
						"com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
				primaryIntents.add(new AutoStartHelper(intent));

				intent = new Intent();
				intent.setComponent(new ComponentName("com.vivo.abe",
						"com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity"));
				secondaryIntents.add(new AutoStartHelper(intent));
			} else if (RomUtil.isSamsung()) {
				// This is null when that package is not installed, and then no primary entry is
				// added for this branch.
				Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.samsung.android.sm");
				if (intent != null) {
					primaryIntents.add(new AutoStartHelper(intent));
				}

				intent = new Intent();
				intent.setComponent(new ComponentName("com.samsung.android.sm_cn",
						"com.samsung.android.sm.ui.battery.BatteryActivity"));
				secondaryIntents.add(new AutoStartHelper(intent));

				intent = new Intent();
				intent.setComponent(new ComponentName("com.samsung.android.lool",
						"com.samsung.android.sm.ui.battery.BatteryActivity"));
				secondaryIntents.add(new AutoStartHelper(intent));

			} else if (RomUtil.isLenovo()) {
				Intent intent = new Intent();
				intent.setComponent(new ComponentName("com.lenovo.security",
						"com.lenovo.security.purebackground.PureBackgroundActivity"));
				primaryIntents.add(new AutoStartHelper(intent));

				intent = new Intent();
				intent.setComponent(new ComponentName("com.lenovo.powersetting",
						"com.lenovo.powersetting.ui.Settings$HighPowerApplicationsActivity"));
				secondaryIntents.add(new AutoStartHelper(intent));
			}
		}
	}

	/**
	 * Returns the cached label. On the first call it reads the label from PackageManager, and
	 * falls back to the package name if the lookup throws NameNotFoundException.
	 */
	private static String getAppLabel(){
		if(appLabel != null){
			return appLabel;
		}
		Context context = TheApplication.getAppContext();
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), 0);
			appLabel = pm.getApplicationLabel(info).toString();
		} catch (PackageManager.NameNotFoundException e) {
			appLabel = context.getPackageName();
		}
		return appLabel;
	}

	/**
	 * Triggers the lazy build, then returns true only if the secondary list has at least one
	 * entry; the primary list is not checked.
	 */
	public static boolean hasAutoStartIntents(){
		initIntents();
		return secondaryIntents != null && !secondaryIntents.isEmpty();
	}

}
