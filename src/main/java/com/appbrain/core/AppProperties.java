package com.appbrain.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.util.Random;

/**
 * Contains information about the current app and device.
 */
public class AppProperties {
	private static final String tag = "y";
	/**
	 * Set by init3 and read through get(), which throws until then.
	 */
	private static volatile AppProperties instance;
	private volatile String packageName;

	private final int buildNumber = 159;
	private final Bundle metaData;
	private final String trimmedPackageName;
	private final TelephonyInfo telephonyInfo;
	private final String locale;
	private final String androidId;
	private final String installer;
	private final String flavor;
	private final int versionCode;
	private final int memoryMb;
	private final int glEsVersion;

	private final ValueSupplier clientIds;
	private final ValueSupplier installedSince;

	private static final class TelephonyInfo {
		final String networkCountry;
		final String simCountry;
		final String simOperator;

		TelephonyInfo(String networkCountry, String simCountry,
				String simOperator) {
			this.networkCountry = networkCountry;
			this.simCountry = simCountry;
			this.simOperator = simOperator;
		}
	}

	private static final class ClientIds {
		final int scmid;
		final String scmidEncoded;
		final String newScmidEncoded;

		ClientIds(int scmid, String scmidEncoded, String newScmidEncoded) {
			this.scmid = scmid;
			this.scmidEncoded = scmidEncoded;
			this.newScmidEncoded = newScmidEncoded;
		}
	}

	/**
	 * Creates an uninitialized version of the properties
	 */
	private AppProperties() {
		Context context = AppContext.get();

		// packageName is assigned first because loadMetaData and loadInstaller read it.
		this.packageName = context.getPackageName();
		this.metaData = loadMetaData();
		String trimmedPackageName = PackageUtils
				.stripPackagePrefix(packageName);
		// Falls back to the full name when no known prefix matches.
		this.trimmedPackageName = trimmedPackageName != null
				? trimmedPackageName
				: packageName;
		Configuration configuration = context.getResources().getConfiguration();
		this.locale = configuration.locale.getLanguage();
		String id = Settings.Secure.getString(
				AppContext.get().getContentResolver(),
				"android_id");
		// An absent id is kept as an empty string.
		this.androidId = id == null ? "" : id;
		this.installer = loadInstaller();
		// Depends on metaData, which is assigned above.
		this.flavor = getMetaString("flavor");
		this.telephonyInfo = readTelephonyInfo();
		this.versionCode = PackageUtils.getVersionCode(packageName);
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		this.memoryMb = readMemoryMb(activityManager);
		// 0 when there is no activity manager.
		this.glEsVersion = activityManager == null
				? 0
				: activityManager.getDeviceConfigurationInfo().reqGlEsVersion;
		this.clientIds = new CachedValueSupplier(new ValueSupplier() {
			@Override
			public Object supply() {
				int scmid = getIntPref("scmid");
				long newScmid = getLongPref("newscmid");
				// Both ids at 0 means neither is stored in either preference file, so a new pair
				// is generated and written. A stored 0 is treated as unset.
				if (scmid == 0 && newScmid == 0) {
					// New installation: generate a unique client id
					String clientId = Settings.Secure.getString(
							AppContext.get().getContentResolver(),
							"android_id");
					// These two ids are treated as absent, like a null id.
					if (clientId == null
							|| clientId.equals("9774d56d682e549c")
							|| clientId.equals("67ef2b122f51423f")) {
						clientId = "";
					}
					if (clientId.length() == 0) {
						// If that ID doesn't exist, generate a random one:
						Random random = new Random();
						StringBuilder sb = new StringBuilder();
						for (int i = 0; i < 16; i++) {
							sb.append((char) (random.nextInt(16) + 'a'));
						}
						clientId = sb.toString();
					}
					// Both ids come from the same client id and are written together.
					scmid = clientId.hashCode();
					newScmid = PackageUtils.hashToLong(clientId);

					SharedPreferences.Editor prefs = AppEnvironment.get()
							.getPreferences().edit();
					prefs.putInt("scmid", scmid);
					prefs.putLong("newscmid", newScmid);
					prefs.apply();
				}
				// The four bytes of scmid in big-endian order, so 0x01020304 gives bytes 01 02 03
				// 04. URL-safe Base64 without padding turns 4 bytes into 6 characters.
				String scmidEncoded = Base64.encodeToString(
						new byte[] {(byte) ((scmid >> 24) & 0xff),
								(byte) ((scmid >> 16) & 0xff),
								(byte) ((scmid >> 8) & 0xff),
								(byte) (scmid & 0xff)},
						Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
				byte[] newScmidBytes = new byte[8];
				for (int i = 0; i < newScmidBytes.length; i++) {
					// newScmid is written little-endian, lowest byte first. Its 8 bytes encode to
					// 11 characters.
					newScmidBytes[i] = (byte) ((newScmid >> (i * 8)) & 0xff);
				}
				String newScmidEncoded = Base64.encodeToString(newScmidBytes,
						Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
				return new ClientIds(scmid, scmidEncoded, newScmidEncoded);
			}
		});

		this.installedSince = new CachedValueSupplier(
					new ValueSupplier() {

						@Override
						public Object supply() {
							int installedSince = getIntPref("installed-since");
							// 0 counts as unset. The first read stores the current time.
							if (installedSince == 0) {
								// Seconds rather than milliseconds, so the value fits in an int.
								installedSince = (int) (System
										.currentTimeMillis() / 1000);
								AppEnvironment.get().getPreferences().edit()
										.putInt("installed-since",
												installedSince).apply();
							}
							return installedSince;
						}
					});
		// Make sure this will be set
		AppEnvironment.get().whenReady(new Runnable() {

			@Override
			public void run() {
				installedSince.supply();
			}
		});
	}

	/** Reads the amount of memory that we have on the phone in MB. */
	private static int readMemoryMb(ActivityManager activityManager) {
		// totalMem needs API 16, so earlier levels report 0.
		if (Build.VERSION.SDK_INT < 16) {
			return 0;
		} else if (activityManager != null) {
			try {
				ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
				// totalMem is in bytes. For example, 2,147,483,648 / 1024 / 1024 = 2048 MB.
				activityManager.getMemoryInfo(memoryInfo);
				// totalMem was introduced in API 16.
				return (int) (memoryInfo.totalMem / 1024 / 1024);
			} catch (Throwable t) {
				return 0;
			}
		}
		return 0;
	}

	/**
	 * Creates the instance.
	 */
	static void init3() {
		instance = new AppProperties();
	}

	/**
	 * Reads an int from shared preferences. If the key is not set in the new
	 * prefs, it is read from the default prefs and stored.
	 */
	private static int getIntPref(String key) {
		SharedPreferences pref = AppEnvironment.get().getPreferences();
		int result = 0;
		// Any failure, such as the key holding another type, yields 0.
		try {
			int value = pref.getInt(key, 0);
			// A stored 0 counts as missing, so the default preferences are checked and a found
			// value is copied over.
			if (value == 0) {
				value = PreferenceManager
						.getDefaultSharedPreferences(AppContext.get()).getInt(
								key, 0);
				if (value != 0) {
					pref.edit().putInt(key, value).apply();
				}
			}
			result = value;
		} catch (Exception e) {
			// On failure the value counts as unset.
		}
		return result;
	}

	/**
	 * Reads a long from shared preferences. If the key is not set in the new
	 * prefs, it is read from the default prefs and stored.
	 */
	private static long getLongPref(String key) {
		SharedPreferences pref = AppEnvironment.get().getPreferences();
		long result = 0;
		try {
			long value = pref.getLong(key, 0);
			// Same migration as getIntPref, for longs.
			if (value == 0) {
				value = PreferenceManager
						.getDefaultSharedPreferences(AppContext.get()).getLong(
								key, 0);
				if (value != 0) {
					pref.edit().putLong(key, value).apply();
				}
			}
			result = value;
		} catch (Exception e) {
			// On failure the value counts as unset.
		}
		return result;
	}

	private String loadInstaller() {
		try {
			String result = AppContext.get().getPackageManager()
					.getInstallerPackageName(packageName);
			// An unknown installer gives an empty string, never null.
			return result == null ? "" : result;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Fetch the android meta data.
	 */
	private Bundle loadMetaData() {
		try {
			return AppContext
					.get()
					.getPackageManager()
					.getApplicationInfo(packageName,
							PackageManager.GET_META_DATA).metaData;
		} catch (Exception e) {
			// Without metadata every getMeta method returns its default.
			return null;
		}
	}

	/**
	 * Reads telephony data.
	 */
	private static TelephonyInfo readTelephonyInfo() {
		String networkCountry = "";
		String simCountry = "";
		String simOperator = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) AppContext
					.get().getSystemService(Context.TELEPHONY_SERVICE);
			// Fields read before a failure keep their values, and the rest stay empty.
			networkCountry = telephonyManager.getNetworkCountryIso();
			if (networkCountry == null) {
				networkCountry = "";
			}
			simCountry = telephonyManager.getSimCountryIso();
			if (simCountry == null) {
				simCountry = "";
			}
			simOperator = telephonyManager.getSimOperator();
			if (simOperator == null) {
				simOperator = "";
			}
		} catch (Exception e) {
		}
		return new TelephonyInfo(networkCountry, simCountry, simOperator);
	}

	/**
	 * Returns the current instance.
	 */
	public static AppProperties get() {
		AppProperties properties = instance;
		if (properties == null) {
			throw new IllegalStateException(
					"AppProperties.get() called before init()");
		}
		return properties;
	}

	/**
	 * Returns the value of a string meta field for the current application.
	 */
	public final String getMetaString(String key) {
		return metaData == null ? null : metaData.getString(key);
	}

	/**
	 * Returns the value of a boolean meta field for the current application.
	 */
	public final boolean getMetaBoolean(String key) {
		if (metaData == null) {
			return false;
		}
		Object object = metaData.get(key);
		// True for Boolean true, Integer 1, or the strings "1" or "true" in any case. Anything
		// else is false.
		if (object instanceof Boolean) {
			return (Boolean) object;
		}
		if (object instanceof Integer) {
			return (Integer) object == 1;
		}
		if (object instanceof String) {
			return "1".equals(object) || Boolean.parseBoolean((String) object);
		}
		return false;
	}

	/**
	 * Returns the value of a integer meta field for the current application.
	 */
	public final Integer getMetaInteger(String key) {
		if (metaData == null) {
			return null;
		}
		Object object = metaData.get(key);
		if (object instanceof Integer) {
			return (Integer) object;
		}
		if (object instanceof String) {
			// A non-numeric string throws NumberFormatException.
			return Integer.parseInt((String) object);
		}
		return null;
	}

	/**
	 * Returns the value of a color meta field for the current application.
	 */
	public final int getMetaColor(String key) {
		if (metaData == null) {
			return 0;
		}
		Object object = metaData.get(key);
		if (object instanceof Integer) {
			return (Integer) object;
		}
		if (object instanceof String) {
			// Color.parseColor throws IllegalArgumentException for an unknown string. The 0 for a
			// missing key cannot be told apart from a color of 0.
			return Color.parseColor((String) object);
		}
		return 0;
	}

	public final int getVersionCode() {
		return versionCode;
	}

	/**
	 * Returns the Unix timestamp of the time the app was installed.
	 */
	public final int getInstalledSince() {
		// Unboxes the Integer from the supplier. The first call may write the install time.
		return (Integer) installedSince.supply();
	}

	public final String getSimOperator() {
		return telephonyInfo.simOperator;
	}

	public final String getInstaller() {
		return installer;
	}

	public final String getPackageName() {
		return packageName;
	}

	/**
	 * Returns whether the current app was installed by the PlayStore.
	 */
	public final boolean isInstalledByPlayStore() {
		// Compares the installer package name exactly.
		return "com.android.vending".equals(installer);
	}

	/**
	 * Returns the client id in web safe base 64 encoding.
	 */
	public final String getScmidEncoded() {
		// The first call may generate and store the ids.
		return ((ClientIds) clientIds.supply()).scmidEncoded;
	}

	public final String getNewScmidEncoded() {
		return ((ClientIds) clientIds.supply()).newScmidEncoded;
	}

	public final String getAndroidId() {
		return androidId;
	}

	public final String getLocale() {
		return locale;
	}

	public final String getNetworkCountry() {
		return telephonyInfo.networkCountry;
	}

	public final String getSimCountry() {
		return telephonyInfo.simCountry;
	}

	/**
	 * Returns the amount of memory on the phone in MB. Returns 0 if this is not
	 * available.
	 */
	public final int getMemoryMb() {
		return memoryMb;
	}

	/**
	 * Returns the OpenGL ES version supported by the device, or 0 if it cannot
	 * be read.
	 */
	public final int getGlEsVersion() {
		return glEsVersion;
	}
}
