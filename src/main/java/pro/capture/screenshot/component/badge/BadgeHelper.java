package pro.capture.screenshot.component.badge;

import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import badge.Badge;

/**
 * Keeps the dot badges shown on views, keyed by the target view's id, so they can be hidden later
 * by view or by id. Badges are held weakly: one whose screen is gone is simply dropped.
 */
public class BadgeHelper {

    private static final BadgeHelper INSTANCE = new BadgeHelper();
    public final Map<Integer, WeakReference<Badge>> badges = new HashMap<>();

    public static BadgeHelper getInstance() {
        return INSTANCE;
    }

    /** Shows a dot on target, offset by offsetX/offsetY dp from its top-right corner. */
    public Badge attach(Context context, View target, int offsetX, int offsetY) {
        if (target == null) {
            return null;
        }
        Badge old = get(target.getId());
        if (old != null) {
            old.hide(false);
        }
        Badge badge = new QBadgeView(context).setBadgeText("")
                .setGravityOffset(offsetX, offsetY, true)
                .bindTarget(target);
        badges.put(target.getId(), new WeakReference<>(badge));
        return badge;
    }

    public Badge showBadge(Context context, View target, int offsetX, int offsetY) {
        return attach(context, target, offsetX, offsetY);
    }

    public Badge show(Context context, View target, int offsetX, int offsetY) {
        return attach(context, target, offsetX, offsetY);
    }

    /** Removes the badge of target for good, if it has one (animated or not). */
    public void setVisible(View target, boolean animate) {
        remove(target, animate);
    }

    public void showBadge(View target, boolean animate) {
        setVisible(target, animate);
    }

    public Badge get(int viewId) {
        WeakReference<Badge> ref = badges.get(viewId);
        return ref == null ? null : ref.get();
    }

    /**
     * The badge for viewId: the one on the view with that id, else the first one whose target
     * contains such a view (a badge on a tool bar marks a tool in it). Null if there is none.
     */
    public Integer findKey(int viewId) {
        if (get(viewId) != null) {
            return viewId;
        }
        for (Integer key : badges.keySet()) {
            Badge badge = get(key);
            View target = badge == null ? null : badge.getTargetView();
            if (target != null && target.findViewById(viewId) != null) {
                return key;
            }
        }
        return null;
    }

    /** Sets the visibility of the badge for viewId (see findKey), if there is one. */
    public void setShown(int viewId, boolean visible) {
        Integer key = findKey(viewId);
        Badge badge = key == null ? null : get(key);
        if (badge instanceof View) {
            ((View) badge).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setBadgeVisible(int viewId, boolean visible) {
        setShown(viewId, visible);
    }

    /** Removes the badge for viewId (see findKey) for good. */
    public void markBadge(int viewId, boolean animate) {
        remove(viewId, animate);
    }

    public void remove(View target, boolean animate) {
        if (target != null) {
            remove(target.getId(), animate);
        }
    }

    public void removeBadge(View target, boolean animate) {
        remove(target, animate);
    }

    public void remove(int viewId, boolean animate) {
        Integer key = findKey(viewId);
        Badge badge = key == null ? null : get(key);
        badges.remove(key);
        if (badge != null) {
            badge.hide(animate);
        }
    }
}
