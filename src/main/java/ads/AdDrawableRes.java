/*
 * Exposes one drawable resource id as a static constant.
 */
package ads;

public final class AdDrawableRes {
    public static final int drawableId;

    static {
        drawableId = 2131231208;
    }
}
