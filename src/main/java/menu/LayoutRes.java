/*
 * Holds a single layout resource id as the constant layoutId.
 */
package menu;

public final class LayoutRes {
    public static final int layoutId = 2130968891;
}
