/*
 * Carries a captured image uri and its format across a Parcel, so it can travel in an Intent or a
 * saved state.
 */
package app.screenshot.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import image.ImageFormat;

/**
 * One captured file and its format: what NavUtil.openCaptureActivity sends to CaptureActivity,
 * and the model of CapturePreviewDialog.
 */
public final class CaptureItem implements Parcelable {
    public static final Creator<CaptureItem> CREATOR = new Creator<CaptureItem>() {
        @Override
        public CaptureItem createFromParcel(Parcel in) {
            // Reads in the same order writeToParcel writes: the uri, then the format's constant
            // name. valueOf throws for a name that ImageFormat does not have.
            return new CaptureItem(in.readParcelable(Uri.class.getClassLoader()), ImageFormat.valueOf(in.readString()));
        }

        @Override
        public CaptureItem[] newArray(int size) {
            return new CaptureItem[size];
        }
    };

    public final Uri uri;
    public final ImageFormat type;

    public CaptureItem(Uri uri, ImageFormat type) {
        this.uri = uri;
        this.type = type;
    }

    public Uri getUri() {
        return uri;
    }

    public ImageFormat getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        // The format is stored by enum name. Renaming a constant therefore changes what
        // createFromParcel expects.
        dest.writeString(type.name());
    }
}
