/*
 * Logs an "event" to the registered AppTracker with a bundle whose page value joins the two
 * arguments with an underscore, e.g. ("home", "click") gives "home_click".
 */
package app.util;

import android.os.Bundle;

import api.AppTracker;
import service.ServiceLocator;

public class PageEventReporter {

    public static void reportPageEvent(String param1, String action) {
        Bundle param = new Bundle();
        param.putString("page", String.format("%s_%s", param1, action));
        ServiceLocator.get(AppTracker.class).logEvent("event", param);
    }
}
