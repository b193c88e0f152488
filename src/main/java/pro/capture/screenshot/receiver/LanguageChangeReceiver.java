package pro.capture.screenshot.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import pro.capture.screenshot.R;
import pro.capture.screenshot.util.LocaleHelper;
import pro.capture.screenshot.util.SystemUtils;

/**
 * Applies a language change in the process it runs in (IntentLauncher.sendLanguageChange). The
 * value -1 re-applies the stored language; any other value is a language code for LocaleHelper.
 */
public class LanguageChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            int value = intent.getIntExtra(SystemUtils.getString(R.string.b5a), -1);
            if (value == -1) {
                LocaleHelper.applyLocale(context.getApplicationContext());
            } else {
                LocaleHelper.setLanguage(value);
            }
        }
    }
}
