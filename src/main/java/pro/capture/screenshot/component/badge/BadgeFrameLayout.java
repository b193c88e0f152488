/*
 * FrameLayout with an optional badge: showing it binds a new badge with empty text to this layout,
 * and hiding it hides the current badge and drops the reference.
 */
package pro.capture.screenshot.component.badge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import badge.Badge;

public class BadgeFrameLayout extends FrameLayout {
    public Badge badgeView;

    public BadgeFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setShowBadge(boolean value) {
        if (value) {
            this.badgeView = new QBadgeView(getContext()).setBadgeText("")
                    .bindTarget(this);
        } else if (badgeView != null) {
            this.badgeView.hide(false);
            this.badgeView = null;
        }
    }
}
