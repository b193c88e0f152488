package com.duapps.ad;

/**
 * Stand-in for the DU ad SDK's argument checks (the SDK is not served by any registry here): the
 * null check that com.duapps.ad.mraid.vedio.MraidVideoBaseBroadcastReceiver makes.
 */
public final class ParamChecks {
    private ParamChecks() {
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
