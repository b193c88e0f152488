package com.bravolia.module.photocrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts the photo crop screen for an image and reads its answer. The screen answers request
 * code {@link #REQUEST_CODE} with RESULT_OK and the cropped image's uri.
 */
public final class PhotoCrop {

    public static final int REQUEST_CODE = 203;
    static final String EXTRA_SOURCE = "pcp_source";
    static final String EXTRA_RESULT_URI = "pcp_result_uri";

    private final Uri source;

    private PhotoCrop(Uri source) {
        this.source = source;
    }

    public static PhotoCrop of(Uri source) {
        return new PhotoCrop(source);
    }

    public Intent getIntent(Activity activity) {
        return new Intent(activity, PhotoCropActivity.class).putExtra(EXTRA_SOURCE, source);
    }

    public void start(Activity activity) {
        activity.startActivityForResult(getIntent(activity), REQUEST_CODE);
    }

    public static Result getResult(Intent data) {
        return new Result(data != null ? (Uri) data.getParcelableExtra(EXTRA_RESULT_URI) : null);
    }

    /** Answer of the crop screen. */
    public static final class Result {
        private final Uri uri;

        Result(Uri uri) {
            this.uri = uri;
        }

        /** The cropped image, or null. */
        public Uri getUri() {
            return uri;
        }
    }
}
