package pro.capture.screenshot.component.badge;

/**
 * Older name of BadgeHelper; both hand out the same registry of badges.
 */
public final class BadgeManager {

    private BadgeManager() {
    }

    public static BadgeHelper getInstance() {
        return BadgeHelper.getInstance();
    }
}
