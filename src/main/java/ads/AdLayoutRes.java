/*
 * Exposes one layout resource id as a static constant.
 */
package ads;

public final class AdLayoutRes {
    public static final int layoutId;

    static {
        layoutId = 2131099725;
    }
}
