/*
 * Holds one MediaStore image row as a parcelable value: id, MIME type, byte size and a content Uri
 * derived from the id. Items are built from a cursor row or restored from a Parcel. Equality and
 * hashing use id and uri together, so two items read from the same row compare equal.
 */
package media;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

/**
 * One image row of the picker's MediaStore cursor. The capture row that ImageCursorLoader puts
 * first has id -1 and no uri.
 */
public class MediaItem implements Parcelable {

    public static final long CAPTURE_ID = -1;

    public final long id;
    public final String mimeType;
    public final Uri uri;
    public final long size;

    public MediaItem(long id, String mimeType, long size) {
        this.id = id;
        this.mimeType = mimeType;
        this.size = size;
        // The Uri is the id appended to the external images collection, so id 42 gives
        // EXTERNAL_CONTENT_URI plus "/42". The capture sentinel gets null because it has no stored
        // row.
        this.uri = id == CAPTURE_ID ? null
                : ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    protected MediaItem(Parcel in) {
        // Fields are read in the same order writeToParcel writes them: id, MIME type, size, uri.
        // Changing the order on one side only would scramble restored items.
        id = in.readLong();
        mimeType = in.readString();
        size = in.readLong();
        uri = in.readParcelable(Uri.class.getClassLoader());
    }

    /**
     * Reads the current row; the cursor must hold the _ID, MIME_TYPE and SIZE columns.
     */
    public static MediaItem fromCursor(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing from the
        // projection. A null MIME type is kept as null, and isGif then returns false.
        return new MediaItem(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)),
                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)));
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isCapture() {
        return id == CAPTURE_ID;
    }

    public boolean isGif() {
        return "image/gif".equals(mimeType);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MediaItem)) {
            return false;
        }
        MediaItem other = (MediaItem) o;
        return id == other.id && (uri == null ? other.uri == null : uri.equals(other.uri));
    }

    @Override
    public int hashCode() {
        return Long.valueOf(id).hashCode() * 31 + (uri == null ? 0 : uri.hashCode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(mimeType);
        dest.writeLong(size);
        dest.writeParcelable(uri, flags);
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };
}
