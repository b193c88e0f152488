/*
 * Turns the stored language choice into a Locale and writes it into the resource configuration, so
 * later resource lookups use that language. The Locale is cached in a static field. The first
 * applyLocale call parses the preference text as an integer and maps it through toLocale.
 * setLanguage replaces the cache and reapplies it to the application context.
 */
package pro.capture.screenshot.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

import pro.capture.screenshot.R;
import pro.capture.screenshot.TheApplication;

public class LocaleHelper {
	/**
	 * Stays null until a language is resolved. It also stays null when the stored value is not a
	 * number, so each applyLocale call retries the parse.
	 */
	private static Locale currentLocale;

	@SuppressWarnings("deprecation")
	public static void applyLocale(Context context) {
		Locale locale = currentLocale;
		if (locale == null) {
			// An unset preference reads as the default "0", which reaches toLocale's default
			// branch and yields the system locale. A stored "7" parses to 7 and gives
			// Locale.SIMPLIFIED_CHINESE.
			String language = getLanguage();
			if (!TextUtils.isEmpty(language)) {
				try {
					int val = Integer.parseInt(language);
					currentLocale = locale = toLocale(val);
				} catch (NumberFormatException e) {
				}
			}
		}
		if (locale != null) {
			Resources resources = context.getResources();
			Configuration config = resources.getConfiguration();
			// Layout direction follows the locale, so a right-to-left choice such as "ar" (value
			// 10) flips the layout.
			config.setLayoutDirection(locale);
			if (SystemUtils.isApiAtLeast(24)) {
				config.setLocale(locale);
			} else {
				config.locale = locale;
			}
			// updateConfiguration is deprecated, which is why the method carries the suppression.
			// It applies only to the Resources of the Context passed in.
			resources.updateConfiguration(config, resources.getDisplayMetrics());
		}
	}

	public static String getLanguage() {
		return Preferences.getString(SystemUtils.getString(R.string.b5a), "0");
	}

	public static void setLanguage(int value) {
		currentLocale = toLocale(value);
		applyLocale(TheApplication.getAppContext());
	}

	/**
	 * Values 1 to 25 map to fixed locales. Zero, negative values and anything above 25 fall back
	 * to the system locale from Resources.getSystem().
	 */
	private static Locale toLocale(int val) {
		Locale locale;
		switch (val) {
			case 1:
				locale = Locale.ENGLISH;
				break;
			case 2:
				locale = Locale.GERMANY;
				break;
			case 3:
				locale = Locale.FRENCH;
				break;
			case 4:
				locale = Locale.JAPANESE;
				break;
			case 5:
				locale = Locale.KOREAN;
				break;
			case 6:
				locale = new Locale("th", "TH");
				break;
			case 7:
				locale = Locale.SIMPLIFIED_CHINESE;
				break;
			case 8:
				locale = Locale.TAIWAN;
				break;
			case 9:
				locale = new Locale("es");
				break;
			case 10:
				locale = new Locale("ar");
				break;
			case 11:
				locale = new Locale("ru");
				break;
			case 12:
				locale = new Locale("hi");
				break;
			case 13:
				locale = new Locale("in");
				break;
			case 14:
				locale = new Locale("it");
				break;
			case 15:
				locale = new Locale("ms");
				break;
			case 16:
				locale = new Locale("pt", "pt");
				break;
			case 17:
				locale = new Locale("vi");
				break;
			case 18:
				locale = new Locale("pl");
				break;
			case 19:
				locale = new Locale("bg");
				break;
			case 20:
				locale = new Locale("uk");
				break;
			case 21:
				locale = new Locale("tr");
				break;
			case 22:
				locale = new Locale("sv");
				break;
			case 23:
				locale = new Locale("da");
				break;
			case 24:
				locale = new Locale("nl");
				break;
			case 25:
				locale = new Locale("fi");
				break;
			default:
				locale = Resources.getSystem().getConfiguration().locale;
				break;
		}
		return locale;
	}
}
