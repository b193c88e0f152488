/*
 * Screen geometry and unit conversions read from the context held by AppConfig in ServiceLocator,
 * plus angle and length helpers for a 2D vector. Sizes come from the default display's real size
 * on API 17+, and system bar heights from the framework's android dimen resources chosen by
 * orientation. getScreenWidth and getScreenHeight both write into the shared screenSize point
 * before reading one axis.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import api.AppConfig;
import app.autostart.SettingsJumper;
import service.ServiceLocator;

public class ScreenUtil {
    /**
     * Shared output buffer that every getScreenWidth and getScreenHeight call overwrites; it holds
     * only the latest measurement.
     */
    public static final Point screenSize = new Point();

    public static float getVectorAngle(float deltaX, float deltaY) {
        // Normalised x component, the sine of the angle from the vertical; clamping absorbs float
        // rounding just past ±1, which would make asin return NaN.
        double value = deltaX / Math.sqrt(deltaX * deltaX + deltaY * deltaY);
        if (value > 1) {
            value = 1;
        } else if (value < -1) {
            value = -1;
        }
        double asin = Math.asin(value);
        float toAngle = (float) (asin * 180 / Math.PI);
        float angle = 0f;
        // Maps asin's -90..90 range onto a full turn counterclockwise on screen from straight up
        // (y grows downward): (0,-1) gives 360, (-1,-1) 45, (-1,0) 90, (0,1) 180, (1,1) 225, (1,0)
        // 270. A zero vector yields NaN because 0/0 passes through.
        if (deltaX >= 0 && deltaY <= 0) {
            angle = 360 - toAngle;
        } else if (deltaX <= 0 && deltaY <= 0) {
            angle = -toAngle;
        } else if (deltaY >= 0){
            angle = 180 + toAngle;
        }

        return angle;
    }

    public static float vectorLength(float deltaX, float deltaY) {
        return (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
    }

    public static int dpToPx(float dpValue) {
        AppConfig appConfig = ServiceLocator.get(AppConfig.class);
        // The int cast truncates, e.g. 3 dp at density 1.5 is 4.5 and becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, appConfig.getContext().getResources().getDisplayMetrics());
    }

    public static int getDimensionPx(int resourceId) {
        AppConfig appConfig = ServiceLocator.get(AppConfig.class);
        return appConfig.getContext().getResources().getDimensionPixelSize(resourceId);
    }

    public static void getDisplayMetrics2(WindowManager windowManager, DisplayMetrics displayMetrics){
        // On API 17+ the real metrics cover the whole display including system bars; older levels
        // fall back to the app-visible metrics.
        if (SdkVersion.isSdkAtLeast(android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        } else {
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        }
    }

    public static int getNavigationBarHeight() {
        Context context = ServiceLocator.get(AppConfig.class).getContext();
        // Gives 0 whenever hasNavigationBar finds no extra space, even if the system dimen exists.
        if (!hasNavigationBar()) {
            return 0;
        }
        Resources resources = context.getResources();
        boolean isLandscape = resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Looks up the framework dimen by name, using the _landscape variant in landscape;
        // getSystemDimen yields 0 if that name is not found.
        String key = "navigation_bar_height";
        if (isLandscape) {
            key = key + "_landscape";
        }
        return getSystemDimen(resources, key);
    }


    public static int getScreenHeight() {
        AppConfig appConfig = ServiceLocator.get(AppConfig.class);
        getRealSize(appConfig.getContext(), screenSize);
        return screenSize.y;
    }

    public static int getOrientation() {
        AppConfig appConfig = ServiceLocator.get(AppConfig.class);
        Context context = appConfig.getContext();
        return context.getResources().getConfiguration().orientation;
    }

    public static void getRealSize(Context context, Point outSize) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        if (SdkVersion.isSdkAtLeast(17)) {
            defaultDisplay.getRealSize(outSize);
        } else {
            defaultDisplay.getSize(outSize);
        }
    }

    public static int getScreenWidth() {
        AppConfig appConfig = ServiceLocator.get(AppConfig.class);
        getRealSize(appConfig.getContext(), screenSize);
        return screenSize.x;
    }

    public static int getStatusBarHeight() {
        Context context = ServiceLocator.get(AppConfig.class).getContext();
        Resources resources = context.getResources();
        boolean isLandscape = resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        String key = "status_bar_height";
        if (isLandscape) {
            key = key + "_landscape";
        }
        return getSystemDimen(resources, key);
    }

    public static int getSystemDimen(Resources resources, String key) {
        @SuppressLint("DiscouragedApi")
        int identifier = resources.getIdentifier(key, "dimen", "android");
        // getIdentifier returns 0 for an unknown name, which becomes height 0 instead of a failed
        // resource lookup.
        return identifier > 0 ? resources.getDimensionPixelSize(identifier) : 0;
    }

    /**
     * 用于判断底部是否有navigatorBar
     *
     * @return true if has NavigationBar else false
     */
    public static boolean hasNavigationBar() {
        Context context = ServiceLocator.get(AppConfig.class).getContext();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        windowManager.getDefaultDisplay().getRealMetrics(realDisplayMetrics);
        // The cutout inset reported by SettingsJumper is not counted as a navigation bar.
        int extraHeight = SettingsJumper.Companion.getInstance().getFirstPositiveInset(context);
        int orientation = context.getResources().getConfiguration().orientation;
        boolean hasNavigation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Compares the full display size with the app-visible size along the axis a bar would
            // take: width in landscape, height otherwise. Example: portrait real 2400 px, visible
            // 2232 px, inset 0 gives true; an inset of 168 gives 2400 > 2400, false.
            hasNavigation = realDisplayMetrics.widthPixels > (metrics.widthPixels + extraHeight);
        } else {
            hasNavigation = realDisplayMetrics.heightPixels > (metrics.heightPixels + extraHeight);
        }
        return hasNavigation;
    }

    public static float pxToDp(float px) {
        AppConfig appConfig = ServiceLocator.get(AppConfig.class);
        final float scale = appConfig.getContext().getResources().getDisplayMetrics().density;
        return px / scale + 0.5f;
    }

    public static float pxToSp(float px) {
        AppConfig appConfig = ServiceLocator.get(AppConfig.class);
        final float fontScale = appConfig.getContext().getResources().getDisplayMetrics().scaledDensity;
        // Divides by scaledDensity, which includes the user's font scale, so it inverts spToPx.
        return px / fontScale;
    }

    /**
     * @return (1, 2)
     */
    public static int normalizeOrientation(int orientation) {
        // Inputs 0 and 2 map to 1; every other value, including 1 and 3, maps to 2.
        if (orientation == 0 || orientation == 2) {
            return 1;
        }
        return 2;
    }

    /**
     * sp转px
     */
    public static float spToPx(float size) {
        AppConfig appConfig = ServiceLocator.get(AppConfig.class);
        Resources r = appConfig.getContext().getResources();
        DisplayMetrics displayMetrics = r.getDisplayMetrics();
        // COMPLEX_UNIT_SP applies scaledDensity, and the float result is not rounded, unlike
        // dpToPx.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, displayMetrics);
    }
}
