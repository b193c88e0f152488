/*
 * Gives a default value for a type and holds a shared, thread-safe cache map for reflected
 * methods.
 */
package app.util;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReflectUtils {
    // 反射方法缓存
    public static final Map<String, Method> METHOD_CACHE = new ConcurrentHashMap<>();

    public static Object getDefaultValue(Class<?> cls) {
        if (cls == Boolean.TYPE || cls == Boolean.class) {
            return false;
        } else if (cls == Void.TYPE) {
            return null;
        } else if (cls.isPrimitive() || Number.class.isAssignableFrom(cls)) {
            // Every other primitive and Number subclass gets an Integer 0, even for long or
            // double.
            return 0;
        } else {
            return null;
        }
    }
}
