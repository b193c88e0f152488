/*
 * Sends analytics events through Firebase Analytics by packing a category and label, or a page
 * name, into one static Bundle that every method clears and refills before logging. The click,
 * failure, common, page-view and generic event calls differ only in the event name passed to
 * logEvent and in the bundle keys they use.
 */
package pro.capture.screenshot.util;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

import pro.capture.screenshot.TheApplication;

public class AnalyticsTracker {
    /**
     * All methods share this bundle and each call rewrites it before logging, so calls are
     * expected to come from one thread at a time.
     */
    private static final Bundle bundle = new Bundle();

    public static void logEventWithParams(String category, String event, Map<String, String> params) {
        bundle.clear();
        bundle.putString("event", category);
        bundle.putString("label", event);
        // Params are written after event and label, so a param keyed "event" or "label" replaces
        // that value; null params add nothing.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        FirebaseAnalytics.getInstance(TheApplication.getAppContext()).logEvent("click", bundle);
    }

    public static void logEvent(String category, String event) {
        logEventWithParams(category, event, null);
    }

    public static void logFailure(String category, String event) {
        bundle.clear();
        bundle.putString("event", category);
        bundle.putString("label", event);
        FirebaseAnalytics.getInstance(TheApplication.getAppContext()).logEvent("fail", bundle);
    }

    public static void logCommon(String category, String event) {
        bundle.clear();
        bundle.putString("event", category);
        bundle.putString("label", event);
        FirebaseAnalytics.getInstance(TheApplication.getAppContext()).logEvent("common", bundle);
    }

    public static void logPageView(String pageName) {
        bundle.clear();
        bundle.putString("page", pageName);
        FirebaseAnalytics.getInstance(TheApplication.getAppContext()).logEvent("page_view", bundle);
    }

    /**
     * Unlike the other methods, the category gets its own key and the event goes under "event".
     */
    public static void logCategoryEvent(String category, String event, String action) {
        bundle.clear();
        bundle.putString("category", category);
        bundle.putString("event", event);
        bundle.putString("label", action);
        FirebaseAnalytics.getInstance(TheApplication.getAppContext()).logEvent("event", bundle);
    }
}
