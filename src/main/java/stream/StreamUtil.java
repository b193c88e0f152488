package stream;

import java.util.ArrayList;
import java.util.List;

import app.func.Func1;

/**
 * Collection helpers.
 */
public final class StreamUtil {

    /**
     * A new ArrayList with mapper applied to each element, in order.
     */
    public static <T, R> List<R> map(List<T> list, Func1<? super T, ? extends R> mapper) {
        List<R> result = new ArrayList<>(list.size());
        for (T item : list) {
            result.add(mapper.invoke(item));
        }
        return result;
    }

    private StreamUtil() {
    }
}
