package app.screenshot.model;

import java.io.Serializable;

public final class PermissionEvent implements Serializable {
    public final boolean granted;

    public PermissionEvent(boolean granted) {
        this.granted = granted;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof PermissionEvent)) {
            return false;
        } else {
            return this.granted == ((PermissionEvent) object).granted;
        }
    }

    @Override
    public int hashCode() {
        // Returns 1 when granted and 0 otherwise. equals compares only this flag, so the two
        // methods agree.
        boolean granted = this.granted;
        if (granted) {
            return 1;
        }
        return granted ? 1 : 0;
    }

    @Override
    public String toString() {
        return "MainPermissionEvent(granted=" + this.granted + ')';
    }
}
