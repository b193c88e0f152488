package badge;

import android.view.View;

/**
 * A small dot or number drawn over the top-right corner of a target view. An empty text draws a
 * plain dot.
 */
public interface Badge {

    Badge setBadgeText(String text);

    /** Offsets from the target's top-right corner, in dp when isDpValue is true, else in px. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    /** Wraps target in a BadgeContainer and draws this badge over it. */
    Badge bindTarget(View target);

    /** Removes the badge from its target; animate is accepted for callers and may be ignored. */
    void hide(boolean animate);

    View getTargetView();
}
