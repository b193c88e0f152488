package app.screenshot.model;

import android.net.Uri;

public final class MediaChangeEvent {
    public final Uri uri;
    public final ChangeType type;

    public MediaChangeEvent(Uri uri, ChangeType type) {
        // Throws if uri or type is null, so equals and hashCode can read both fields without null
        // checks.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "uri");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        this.uri = uri;
        this.type = type;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof MediaChangeEvent)) {
            return false;
        } else {
            MediaChangeEvent mediaChangeEvent = (MediaChangeEvent) object;
            // The Uri is compared through Intrinsics.areEqual. The type is an enum, so an identity comparison
            // is enough.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.uri, mediaChangeEvent.uri)) {
                return false;
            }
            return this.type == mediaChangeEvent.type;
        }
    }

    @Override
    public int hashCode() {
        // Built from the same two fields that equals compares, so equal events give equal hashes.
        // The uri is known to be non-null here because of the constructor check.
        return (this.uri.hashCode() * 31) + this.type.hashCode();
    }

    @Override
    public String toString() {
        return "MediaChangeEvent(uri=" + this.uri + ", type=" + this.type + ')';
    }
}
