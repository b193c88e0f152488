package app.screenshot.model;

import android.net.Uri;

public final class MediaChangeEvent {
    public final Uri uri;
    public final ChangeType type;

    /**
     * hashCode dereferences uri and type directly, so both must be non-null.
     */
    public MediaChangeEvent(Uri uri, ChangeType type) {
        ug.m_2.f(uri, "uri");
        ug.m_2.f(type, "type");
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
            // The Uri is compared through ug.m_2.a. The type is an enum, so an identity comparison
            // is enough.
            if (!ug.m_2.a(this.uri, mediaChangeEvent.uri)) {
                return false;
            }
            return this.type == mediaChangeEvent.type;
        }
    }

    @Override
    public int hashCode() {
        return (this.uri.hashCode() * 31) + this.type.hashCode();
    }

    @Override
    public String toString() {
        return "MediaChangeEvent(uri=" + this.uri + ", type=" + this.type + ')';
    }
}
