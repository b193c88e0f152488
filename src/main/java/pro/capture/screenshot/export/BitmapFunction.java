/*
 * Common base for the export steps, each an RxJava Function from one input type to one result.
 */
package pro.capture.screenshot.export;

public abstract class BitmapFunction<T, R> implements io.reactivex.functions.Function<T, R> {
}
