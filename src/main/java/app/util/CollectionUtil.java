/*
 * Null-tolerant list checks: a null list counts as empty and reports size 0.
 */
package app.util;

import java.util.List;

public class CollectionUtil {

    public static boolean isEmpty(List list) {
        return null == list || list.isEmpty();
    }

    public static int sizeOf(List list) {
        if (isEmpty(list)) {
            return 0;
        }
        return list.size();
    }
}
