/*
 * Holds one integer constant, set once by the static initializer when the class loads.
 */
package app.res;

public final class ResIds {

    public static final int resourceId;

    static {
        resourceId = 2131296256;
    }
}
