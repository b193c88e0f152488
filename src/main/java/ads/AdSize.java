/*
 * Seven ad size categories. allSizes returns them in declaration order.
 */
package ads;

/**
 * Ad size
 */
public enum AdSize {
    SMALL,
    MEDIUM,
    LARGE,
    LARGE2,
    FULL,
    REWARD,
    OPEN;

    public static AdSize[] allSizes() {
        return new AdSize[]{SMALL, MEDIUM, LARGE, LARGE2, FULL, REWARD, OPEN};
    }
}
