package tasks;

import io.reactivex.functions.Function;

/**
 * Base type for the image pipeline steps, each a Function from T to R.
 */
public abstract class ImageTask<T, R> implements Function<T, R> {

}
