/*
 * Static methods that take an ad listener, and in some an ad unit or params, and do nothing with
 * them, since every body is empty.
 */
package ads;

public final class AdCallbacks {
    public static void ignoreAdImpression(AdUnit.AdUnitListener callback) {
    }

    public static void ignoreAdClosed(AdUnit.AdUnitListener callback) {
    }

    public static void ignoreReward(AdUnit.AdUnitListener callback, Object params) {
    }

    public static void ignoreAdComplete(AdUnit.AdUnitListener callback) {
    }

    public static void ignoreAdFailed(AdUnit.AdUnitListener callback, AdUnit unit) {
    }

    public static void ignoreAdStarted(AdUnit.AdUnitListener callback, AdUnit unit) {
    }
}
