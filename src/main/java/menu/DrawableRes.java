/*
 * Holds a single drawable resource id as the constant drawableId.
 */
package menu;

public final class DrawableRes {
    public static final int drawableId = 2131231175;
}
