/*
 * Static helpers for geometry and display measures read from the application context: dp, sp and
 * px conversions, the angle of a vector, and bar and screen sizes. Each call reads the current
 * display metrics, so results follow the configuration at call time.
 */
package pro.capture.screenshot.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import java.util.concurrent.atomic.AtomicInteger;

import pro.capture.screenshot.TheApplication;

public class ScreenUtil {


    private static final AtomicInteger idCounter = new AtomicInteger(1);


    /**
     * Null becomes an empty string instead of throwing.
     */
    public static String toStringSafe(CharSequence text) {
        if (text == null)
            return "";
        return text.toString();
    }


    public static float hypot(float x, float y) {
        return (float) Math.sqrt(x * x + y * y);
    }


    /**
     * compute degree in the unit circle
     *
     * @param x x axis coordinate
     * @param y y axis coordinate
     * @return in form of degree ranges from 0 to 360
     */
    public static float angleDegrees(float x, float y) {
        // The clamp guards against rounding just past ±1 before asin; at x=0, y=0 the division is
        // 0/0 and the result is NaN.
        double sin = x / Math.sqrt(x * x + y * y);
        if (sin > 1d) {
            sin = 1d;
        } else if (sin < -1d) {
            sin = -1d;
        }
        float degreeSin = (float) (Math.asin(sin) * 180 / Math.PI);
        float result = 0f;
        // Worked values: (1,-1) gives 315, (-1,-1) gives 45, (-1,1) gives 135 and (1,1) gives 225.
        if (x >= 0 && y <= 0) {// 第一象限
            result = 360f - degreeSin;
        } else if (x <= 0 && y <= 0) {// 第二象限
            result = -degreeSin;
        } else if (y >= 0) {// 第三、四象限
            result = degreeSin + 180f;
        }
        return result;
    }


    /**
     * Looks up a platform dimension by name and returns 0 when the system defines none.
     */
    private static int getDimenByName(Resources resources, String name) {
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int dpToPx(float dpValue) {
        // Truncates toward zero: 1.5dp at density 3 is 4.5, returned as 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, TheApplication.getAppContext().getResources().getDisplayMetrics());
    }


    public static int pxToDp(float pxValue) {
        final float scale = TheApplication.getAppContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 31px at density 2 is 15.5, plus 0.5 gives 16.
        return (int) (pxValue / scale + 0.5f);
    }


    public static float spToPx(float spValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, TheApplication.getAppContext().getResources().getDisplayMetrics());
    }


    public static float pxToSp(float pxValue) {
        final float scale = TheApplication.getAppContext().getResources().getDisplayMetrics().scaledDensity;
        // Rounded like pxToDp through an int cast, so the float returned is always a whole number.
        return (int) (pxValue / scale + 0.5f);
    }

    public static boolean hasNavigationBar() {
        Display display = ((WindowManager) TheApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        // Reports a bar whenever the real display height differs from the usable height.
        return realSize.y != size.y;
    }


    public static int getNavigationBarHeight() {
        // Returns 0 without reading the dimension when no bar takes up space.
        if (!hasNavigationBar())
            return 0;
        Resources resources = TheApplication.getAppContext().getResources();
        return getDimenByName(resources, "navigation_bar_height");
    }


    public static int getStatusBarHeight() {
        Resources resources = TheApplication.getAppContext().getResources();
        return getDimenByName(resources, "status_bar_height");
    }

    public static int getScreenWidth() {
        return TheApplication.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return TheApplication.getAppContext().getResources().getDisplayMetrics().heightPixels;
    }


}
