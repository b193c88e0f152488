/*
 * Builds a readable text summary of a native ad's assets once, when constructed. Each present
 * field is formatted through its own string resource on its own line. A line stating whether the
 * ad has video is always included, followed by the first image's URI and the icon's URI when
 * present.
 */
package com.google.android.ads.mediationtestsuite.viewmodels;

import android.content.Context;

import com.google.android.ads.mediationtestsuite.R;
import android.text.TextUtils;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/** A class encapsulating logic for building the human-readable text in a native ad's view. */
public class NativeAdDescription {
  private final String description;

  /**
   * The description is computed only here, so later changes to the ad are not reflected in
   * getDescription.
   */
  public NativeAdDescription(Context context, UnifiedNativeAd mediatedNativeAd) {
    this.description = buildDescription(context, mediatedNativeAd);
  }

  private static String buildDescription(Context context, UnifiedNativeAd mediatedNativeAd) {
    StringBuilder stringBuilder = new StringBuilder();

    // TextUtils.isEmpty is true for both null and "", so a missing or blank field adds no line.
    if (!TextUtils.isEmpty(mediatedNativeAd.getHeadline())) {
      stringBuilder
          .append(context.getString(R.string.gmts_native_headline, mediatedNativeAd.getHeadline()))
          .append("\n");
    }

    if (!TextUtils.isEmpty(mediatedNativeAd.getBody())) {
      stringBuilder
          .append(context.getString(R.string.gmts_native_body, mediatedNativeAd.getBody()))
          .append("\n");
    }

    if (!TextUtils.isEmpty(mediatedNativeAd.getAdvertiser())) {
      stringBuilder
          .append(context.getString(R.string.gmts_native_advertiser, mediatedNativeAd.getAdvertiser()))
          .append("\n");
    }

    if (!TextUtils.isEmpty(mediatedNativeAd.getCallToAction())) {
      stringBuilder
          .append(context.getString(R.string.gmts_native_cta, mediatedNativeAd.getCallToAction()))
          .append("\n");
    }

    if (!TextUtils.isEmpty(mediatedNativeAd.getPrice())) {
      stringBuilder.append(context.getString(R.string.gmts_native_price, mediatedNativeAd.getPrice())).append("\n");
    }

    // A null or non-positive star rating is skipped; for example 4.5 adds a line and 0.0 adds
    // none.
    if (mediatedNativeAd.getStarRating() != null && mediatedNativeAd.getStarRating() > 0) {
      stringBuilder
          .append(context.getString(R.string.gmts_native_star_rating, mediatedNativeAd.getStarRating()))
          .append("\n");
    }

    if (!TextUtils.isEmpty(mediatedNativeAd.getStore())) {
      stringBuilder.append(context.getString(R.string.gmts_native_store, mediatedNativeAd.getStore())).append("\n");
    }

    // Exactly one of the two video strings is always appended, so the result is never empty.
    if (mediatedNativeAd.getVideoController() != null
        && mediatedNativeAd.getVideoController().hasVideoContent()) {
      stringBuilder.append(context.getString(R.string.gmts_native_contains_video_true));
    } else {
      stringBuilder.append(context.getString(R.string.gmts_native_contains_video_false));
    }
    stringBuilder.append("\n");

    // Only the first image's URI is listed. getImages is used directly, so it must not return null
    // here.
    if (!mediatedNativeAd.getImages().isEmpty()) {
      String imageUri = mediatedNativeAd.getImages().get(0).getUri().toString();
      stringBuilder.append(context.getString(R.string.gmts_native_image, imageUri)).append("\n");
    }

    if (mediatedNativeAd.getIcon() != null) {
      stringBuilder
          .append(context.getString(R.string.gmts_native_icon, mediatedNativeAd.getIcon().getUri().toString()))
          .append("\n");
    }

    // Every appended line ends in "\n", so the result ends with a newline; an ad with only a
    // headline and no video gives two lines.
    return stringBuilder.toString();
  }

  public String getDescription() {
    return description;
  }
}
