/*
 * Value pair recording whether the status bar and navigation bar are hidden, compared and hashed
 * on both flags.
 */
package app.capture2;

public final class ScreenDecorStatus {
    public final boolean statusBarHidden;
    public final boolean navBarHidden;

    public ScreenDecorStatus(boolean statusBarHidden, boolean navBarHidden) {
        this.statusBarHidden = statusBarHidden;
        this.navBarHidden = navBarHidden;
    }

    public final boolean isStatusBarHidden() {
        return statusBarHidden;
    }

    public final boolean isNavBarHidden() {
        return navBarHidden;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ScreenDecorStatus)) {
            return false;
        } else {
            ScreenDecorStatus that = (ScreenDecorStatus) other;
            if (this.statusBarHidden != that.statusBarHidden) {
                return false;
            } else {
                return this.navBarHidden == that.navBarHidden;
            }
        }
    }

    public int hashCode() {
        // Example: (true, false) hashes to 31, (false, true) to 1, and (true, true) to 32, so all
        // four combinations hash differently.
        return (this.statusBarHidden ? 1 : 0) * 31 + (this.navBarHidden ? 1 : 0);
    }

    public String toString() {
        // The printed labels isStatusBarHide and isNavBarHide differ from the field names.
        return "ScreenDecorStatus(isStatusBarHide=" + this.statusBarHidden + ", isNavBarHide=" + this.navBarHidden + ")";
    }
}
