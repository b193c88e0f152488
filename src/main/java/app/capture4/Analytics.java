/*
 * Sends tracking events through the AppTracker taken from the service locator, each with an event
 * name and a parameter bundle. All methods reuse one static Bundle and clear it first, so keys
 * from the previous event are not carried over. Each call overwrites what the last one wrote.
 */
package app.capture4;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Map;

import service.ServiceLocator;
import api.AppTracker;

/**
 * 统计那些事
 */
public class Analytics {
    public static final Bundle params = new Bundle();

    public static void logClick(String category, String action) {
        logClickWithParams(category, action, null);
    }

    /**
     * Extras are written after event and label, so an extra keyed "event" or "label" replaces
     * those values.
     */
    public static void logClickWithParams(String category, String action, Map<String, String> extras) {
        params.clear();
        params.putString("event", category);
        params.putString("label", action);
        if (extras != null) {
            for (Map.Entry<String, String> e : extras.entrySet()) {
                params.putString(e.getKey(), e.getValue());
            }
        }
        ServiceLocator.get(AppTracker.class).logEvent("click", params);
    }

    public static void logCommon(String eventValue, String label) {
        params.clear();
        params.putString("event", eventValue);
        params.putString("label", label);
        ServiceLocator.get(AppTracker.class).logEvent("common", params);
    }

    public static void logEventWithCategory(String category, String action, String label) {
        params.clear();
        params.putString("category", category);
        params.putString("event", action);
        params.putString("label", label);
        ServiceLocator.get(AppTracker.class).logEvent("event", params);
    }

    public static void logPageView(String page) {
        params.clear();
        params.putString("page", page);
        ServiceLocator.get(AppTracker.class).logEvent("page_view", params);
    }

    /**
     * The caller's name becomes the key that holds type. A second key, the name plus "_error", is
     * added only when errorType is non-empty.
     */
    public static void logScreenCapture(String name, String type, String errorType) {
        params.clear();
        params.putString(name, type);
        if (!TextUtils.isEmpty(errorType)) {
            params.putString(name + "_error", errorType);
        }
        ServiceLocator.get(AppTracker.class).logEvent("screen_capture", params);
    }

}
