/*
 * Turns service lifecycle codes sent under Constants.actionServiceChange into stored settings:
 * ScreenshotService sends 2001 on start and 2000 on stop, which set or clear the flag the quick
 * settings tile reads as running, and 3000 turns prompts off.
 */
package pro.capture.screenshot.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.XLogger;

import app.capture4.Constants;
import app.capture4.ConfigUtil;

public class ServiceChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // A missing extra reads as 0, which matches no branch and changes nothing.
            int serviceState = intent.getIntExtra(Constants.actionServiceChange, 0);
            XLogger.infoAndReport("ServiceChangeReceiver", "media service change %s", serviceState);
            if (serviceState == 3000) {
                ConfigUtil.setPromptEnabled(false);
            } else if (serviceState == 2000) {
                ConfigUtil.setCaptureSoundEnabled(context, false);
            } else if (serviceState == 2001) {
                ConfigUtil.setCaptureSoundEnabled(context, true);
            }
        }
    }
}
