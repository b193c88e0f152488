/*
 * Exposes one string resource id as a static constant.
 */
package ads;

public final class AdStringRes {
    public static final int stringId;

    static {
        stringId = 2131952117;
    }
}
