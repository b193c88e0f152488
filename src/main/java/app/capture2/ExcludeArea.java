/*
 * Names which system bars are cut out of a screenshot. Both fromIndex and getLabels narrow their
 * range when ScreenUtil reports no navigation bar, so a list built from getLabels maps position i
 * to values()[i] in declaration order. The two static predicates turn an area into the per-bar
 * decisions.
 */
package app.capture2;

import pro.capture.screenshot.R;
import app.util.ScreenUtil;
import app.util.TextUtil;

public enum ExcludeArea {
    FULLSCREEN,                               // 全屏
    EXCLUDE_STATUS_BAR,                       // 只保留屏幕区域(排除状态栏)
    EXCLUDE_NAV_BAR,                          // 只保留屏幕区域(排除导航栏)
    EXCLUDE_STATUS_NAV_BAR;                   // 排除状态栏和导航栏

    /**
     * 返回所有区域
     */
    public static ExcludeArea[] getAll() {
        return new ExcludeArea[]{
                FULLSCREEN,
                EXCLUDE_STATUS_BAR,
                EXCLUDE_NAV_BAR,
                EXCLUDE_STATUS_NAV_BAR
        };
    }

    /**
     * 根据 index 返回对应区域,没有导航栏时最多到 EXCLUDE_STATUS_BAR
     */
    public static ExcludeArea fromIndex(int index) {
        if (ScreenUtil.hasNavigationBar()) {
            // Clamps only from above, for example index 5 becomes 3 (EXCLUDE_STATUS_NAV_BAR); a
            // negative index is not clamped and throws ArrayIndexOutOfBoundsException.
            return ExcludeArea.values()[Math.min(index, 3)];
        }
        // Without a navigation bar, index 3 becomes min(3, 1) = 1, giving EXCLUDE_STATUS_BAR, so
        // the nav-bar areas cannot be picked.
        return ExcludeArea.values()[Math.min(index, 1)];
    }

    /**
     * 返回各区域的显示文字
     */
    public static String[] getLabels() {
        // Label order must match the constant declaration order for fromIndex to return the area
        // the user chose.
        if (ScreenUtil.hasNavigationBar()) {
            return new String[]{
                    TextUtil.getResString(R.string.fail),
                    TextUtil.getResString(R.string.hidden_status_bar),
                    TextUtil.getResString(R.string.hidden_nav_bar),
                    TextUtil.getResString(R.string.hidden_status_bar_and_nav_bar)
            };
        }
        return new String[]{
                TextUtil.getResString(R.string.fail),
                TextUtil.getResString(R.string.hidden_status_bar)
        };
    }

    /**
     * A null area matches neither constant and gives false, as does isStatusBarExcluded.
     */
    public static boolean isNavBarExcluded(ExcludeArea excludeArea) {
        return excludeArea == EXCLUDE_NAV_BAR || excludeArea == EXCLUDE_STATUS_NAV_BAR;
    }

    public static boolean isStatusBarExcluded(ExcludeArea excludeArea) {
        return excludeArea == EXCLUDE_STATUS_BAR || excludeArea == EXCLUDE_STATUS_NAV_BAR;
    }

    public String getLabel() {
        switch (this) {
            case EXCLUDE_STATUS_BAR:
                return TextUtil.getResString(R.string.hidden_status_bar);
            case EXCLUDE_NAV_BAR:
                return TextUtil.getResString(R.string.hidden_nav_bar);
            case EXCLUDE_STATUS_NAV_BAR:
                return TextUtil.getResString(R.string.hidden_status_bar_and_nav_bar);
            case FULLSCREEN:
            default:
                // FULLSCREEN and any unmatched case share the first label of getLabels.
                return TextUtil.getResString(R.string.fail);
        }
    }
}
