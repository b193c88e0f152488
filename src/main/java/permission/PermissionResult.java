package permission;

/**
 * The outcome of one permission request. For a request of several permissions, permission holds
 * their names joined by ", ", granted is true only when all were granted, and showRationale is
 * true when the system would still explain at least one denied permission.
 */
public class PermissionResult {
    public final String permission;
    public final boolean granted;
    public final boolean showRationale;

    public PermissionResult(String permission, boolean granted, boolean showRationale) {
        this.permission = permission;
        this.granted = granted;
        this.showRationale = showRationale;
    }

    @Override
    public String toString() {
        return "PermissionResult{permission='" + permission + "', granted=" + granted + ", showRationale=" + showRationale + '}';
    }
}
