package app.screenshot.model;

public enum ChangeType {
    INSERT,
    DELETE;


    /**
     * Builds a new array on each call, so a caller may change it without affecting others.
     */
    public static final ChangeType[] all() {
        return new ChangeType[]{INSERT, DELETE};
    }
}
