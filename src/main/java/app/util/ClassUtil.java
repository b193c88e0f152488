/*
 * Returns the runtime name of a class as Class.getName gives it, e.g. "app.util.ClassUtil".
 */
package app.util;

public class ClassUtil {

    public static String getClassName(Class clazz) {
        return clazz.getName();
    }
}
