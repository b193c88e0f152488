/*
 * Checks whether one of this app's accessibility services is enabled, and builds a single-stroke
 * swipe gesture that starts at the screen center for scroll-like motions. The builder and the
 * stroke come from the small factory classes in this package.
 */
package app.capture4;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.accessibilityservice.GestureDescription;
import android.content.Context;
import android.content.pm.ServiceInfo;
import android.graphics.Path;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.List;

import app.util.ScreenUtil;

/**
 * 工具类, 检查辅助功能是否开启
 *
 */
public class AccessibilityUtils {

    /**
     * Only services enabled with generic feedback are scanned, and a match needs both this app's
     * package and the given class name; if nothing matches, the result is false.
     */
    public static boolean isServiceEnabled(Context context, Class<? extends AccessibilityService> services) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        List<AccessibilityServiceInfo> list = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC);
        for (AccessibilityServiceInfo info : list) {
            ServiceInfo sInfo = info.getResolveInfo().serviceInfo;
            if (sInfo.packageName.equals(context.getPackageName()) && sInfo.name.equals(services.getName())) {
                return true;
            }
        }
        return false;
    }

    public static GestureDescription createSwipeGesture(int action, int scrollAxis) {

        int x = ScreenUtil.getScreenWidth() / 2;
        int y = ScreenUtil.getScreenHeight() / 2;
        Path swipePath = new Path();
        swipePath.moveTo(x, y);
        int xEnd = x;
        int yEnd = y;
        // axis 2 swipes horizontally from the screen center, otherwise vertically
        if (scrollAxis == 2) {
            yEnd = 0;
            // A forward swipe ends at the left edge (x + -x = 0), and a backward swipe ends at the
            // right edge (2x).
            xEnd = (action == AccessibilityNodeInfo.ACTION_SCROLL_FORWARD) ? (xEnd * -1) : xEnd;
        } else {
            xEnd = 0;
            // The vertical swipe covers three quarters of the half-height. On a 2000px tall
            // screen, y is 1000, so forward ends at 250 and backward ends at 1750.
            yEnd = (int) (yEnd * 0.75 * ((action == AccessibilityNodeInfo.ACTION_SCROLL_FORWARD) ? (-1) : 1));
        }
        swipePath.lineTo(xEnd + x, yEnd + y);
        GestureDescription.Builder builder = GestureBuilders.newBuilder();
        // One stroke starts at once and lasts 500 ms.
        builder.addStroke(StrokeFactory.createStroke(swipePath, 0, 500));
        return builder.build();
    }
}
