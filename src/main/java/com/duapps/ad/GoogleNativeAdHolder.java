package com.duapps.ad;

/**
 * Holds one Google native ad in either format. Callers test hasAppInstallAd or hasContentAd to
 * choose which field to read.
 */
public final class GoogleNativeAdHolder {
    // Each constructor sets only one of these; the other stays null.
    public com.google.android.gms.ads.formats.NativeAppInstallAd appInstallAd;
    public com.google.android.gms.ads.formats.NativeContentAd contentAd;

    public GoogleNativeAdHolder(com.google.android.gms.ads.formats.NativeAppInstallAd appInstallAd) {
        this.appInstallAd = appInstallAd;
    }

    public GoogleNativeAdHolder(com.google.android.gms.ads.formats.NativeContentAd contentAd) {
        this.contentAd = contentAd;
    }

    /**
     * @return True if an app install ad is held, false otherwise.
     */
    public final boolean hasAppInstallAd() {
        return appInstallAd != null;
    }

    /**
     * @return True if a content ad is held, false otherwise.
     */
    public final boolean hasContentAd() {
        return contentAd != null;
    }
}
