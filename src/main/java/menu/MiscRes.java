/*
 * Holds a single resource id as the constant miscId.
 */
package menu;

public final class MiscRes {
    public static final int miscId = 2131558560;
}
