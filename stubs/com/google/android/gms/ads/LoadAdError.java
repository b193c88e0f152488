// Stand-in for the Google Mobile Ads 20+ LoadAdError: not served here (only play-services-ads 19.0.1 is); written from the callers.
package com.google.android.gms.ads;

/** The error a failed ad load reports. */
public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
