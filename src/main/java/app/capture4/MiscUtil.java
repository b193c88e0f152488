/*
 * Capture-related helpers that work from app state. excludeArea shrinks a capture rectangle to
 * leave out the status and navigation bars, depending on rotation. Size caps depend on root.
 * Reflection helpers find a data-binding class from a generic superclass and that class's inflate
 * method; getTypeArgument returns the type that getInflateMethod accepts. fixTouchSlop overrides
 * the slop inside a GestureDetectorCompat, and increaseSaveCount keeps a persisted save counter.
 */
package app.capture4;

import static app.util.PrefsUtil.readInt;
import static app.util.PrefsUtil.writeInt;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import app.util.AppInfo;
import app.util.XLogger;
import app.util.ScreenUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import androidx.databinding.ViewDataBinding;

import androidx.core.view.GestureDetectorCompat;

/**
 * 工具类, 与具体的或者其他的工具类不同, 放置与业务强相关的逻辑
 */
public class MiscUtil {

    public static Rect excludeArea(Rect capInfo, int position, boolean excludeStatusBar, boolean excludeToolbar){
        // With neither flag set, the same Rect instance comes back unchanged. Otherwise a new Rect
        // replaces it.
        if (excludeStatusBar || excludeToolbar) {
            int statusBarHeight = ScreenUtil.getStatusBarHeight();
            int toolbarHeight = ScreenUtil.getNavigationBarHeight();
            
            // Only the width and height of capInfo are used; its own left and top are dropped.
            int captureWidth = capInfo.width();
            int captureHeight = capInfo.height();
            
            // 调节保存的图片的高
            int fixedWidth = captureWidth;
            // The status bar is removed from the top: its height is subtracted from the bottom
            // value and becomes the top offset.
            int fixedHeight = excludeStatusBar ? captureHeight - statusBarHeight : captureHeight;
            
            // 调节保存的图片的Y坐标
            int fixedY = excludeStatusBar ? statusBarHeight : 0;
            
            // 调节保存的图片的X坐标
            int fixedX = 0;

            // 如果要排除Toolbar
            if (excludeToolbar) {
                // Portrait and reverse portrait trim the navigation bar from the bottom.
                // ROTATION_90 trims its height from the right, and ROTATION_270 trims the same
                // amount and moves the left edge by it. Any other value leaves only the status-bar
                // change.
                switch (position) {
                    case Surface.ROTATION_0: // 竖屏
                        fixedHeight -= toolbarHeight;
                        break;

                    case Surface.ROTATION_180: // 反竖屏
                        fixedHeight -= toolbarHeight;
                        break;

                    case Surface.ROTATION_90: // 横屏
                        fixedWidth = captureWidth - toolbarHeight;
                        break;

                    case Surface.ROTATION_270: // 反横屏
                        fixedWidth = captureWidth - toolbarHeight;
                        fixedX = toolbarHeight;
                        break;
                }
            }

            XLogger.infoAndReport(TAG, "exclude area, newWidth: %s, newHeight: %s, statusBarHeight: %s, navBarHeight: %s, offsetX: %s, offsetY: %s", fixedWidth, fixedHeight, statusBarHeight, toolbarHeight, fixedX, fixedY);
            // The arguments are left, top, right and bottom. Example: a 1080 x 2340 capture with
            // status bar 80, navigation bar 120, ROTATION_0 and both flags set gives Rect(0, 80,
            // 1080, 2140). With ROTATION_270 it gives Rect(120, 80, 960, 2260).
            capInfo = new Rect(fixedX, fixedY, fixedWidth, fixedHeight);
        }
        return capInfo;
    }

    /**
     * Both modes are fixed answers, false and true, on every device.
     */
    public static boolean isLegacyMode() {
        return false;
    }

    public static boolean isModernMode() {
        return true;
    }

    /**
     * Rooted devices get a width cap of 2560, others 1920.
     */
    public static int getMaxImageWidth() {
        return AppInfo.isRooted() ? 2560 : 1920;
    }

    /**
     * Rooted devices get Integer.MAX_VALUE, so no practical cap; all others get 20.
     */
    public static int getMaxCaptureHeight() {
        return AppInfo.isRooted() ? Integer.MAX_VALUE : 20;
    }

    public static String getClassName(final Class<?> clazz) {
        return clazz.getName();
    }

    /**
     *  通过反射获取其对应的 ViewBinding
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> Class<T> getTypeArgument(final Class<?> clazz) {
        // 获得当前类的带有泛型的父类的类型
        Class<?> temp = clazz;
        Type type = null;
        // Walks up the class hierarchy and stops at the first generic superclass, returning its
        // first type argument through an unchecked cast. Example: FooActivity extends
        // BaseActivity<FooBinding> gives FooBinding, and a subclass of FooActivity gets the same
        // answer one step later. Returns null when no superclass below Object is parameterized.
        while (temp != Object.class) {
            type = temp.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                // 获得带有泛型的类型
                ParameterizedType p = (ParameterizedType) type;
                Type[] arguments = p.getActualTypeArguments();
                // 获得类型中的第一个元素的类类型
                Type ctype = arguments[0];
                return (Class<T>) ctype;
            }
            temp = temp.getSuperclass();
        }
        return null;
    }

    /**
     * 获得 ViewBinding 类对应的 inflate 方法
     */
    public static Method getInflateMethod(Class<? extends ViewDataBinding> viewBindingClazz) {
        try {
            // Null, ViewDataBinding itself and classes outside ViewDataBinding all yield null. A missing public
            // inflate(LayoutInflater, ViewGroup, boolean) is logged and also yields null.
            if (viewBindingClazz == null) return null;

            if (!ViewDataBinding.class.isAssignableFrom(viewBindingClazz)
                    || viewBindingClazz == ViewDataBinding.class) {
                return null;
            }

            // getMethod searches public methods, inherited ones included. A NoSuchMethodException
            // lands in the catch below.
            return viewBindingClazz.getMethod("inflate",
                    LayoutInflater.class, ViewGroup.class, boolean.class);

        } catch (Exception e) {
            XLogger.error(e, "inflate method error");
        }

        return null;
    }

    /**
     * 通过反射将手势识别的 touch slop 设为系统值
     */
    public static void fixTouchSlop(Context context, GestureDetectorCompat gesture) {
        // Reaches through mImpl to its mDetector and overwrites mTouchSlopSquare with the square of
        // the scaled slop from ViewConfiguration. Any missing field or access failure is swallowed. The write
        // is the last step, so on failure the detector keeps its current value.
        try {
            Field mImplField = GestureDetectorCompat.class.getDeclaredField("mImpl");
            mImplField.setAccessible(true);
            Object mImpl = mImplField.get(gesture);
            Field mDetectorField = mImpl.getClass().getDeclaredField("mDetector");
            mDetectorField.setAccessible(true);
            Object mDetector = mDetectorField.get(mImpl);

            int scaledTouchSlopVal = ViewConfiguration.get(context).getScaledTouchSlop();
            Field mTouchSlopSquareField = mDetector.getClass().getDeclaredField("mTouchSlopSquare");
            mTouchSlopSquareField.setAccessible(true);
            // The field is given the square of the slop; for example, a scaled slop of 24 px is
            // stored as 576.
            mTouchSlopSquareField.setInt(mDetector, scaledTouchSlopVal * scaledTouchSlopVal);
        } catch (Exception e) {}
    }

    public static void increaseSaveCount() {
        // Reads the count, adds one and writes it back, so the first call stores 1.
        int count = readInt(K_S_COUNT, 0) + 1;
        writeInt(K_S_COUNT, count);

        XLogger.infoAndReport(TAG, "increase save count: %s", count);
    }

    /**
     * Tag for the excludeArea and increaseSaveCount reports.
     */
    private static final String TAG = "AppMiscUtil";

    private static final String K_S_COUNT = "s_count";
}
