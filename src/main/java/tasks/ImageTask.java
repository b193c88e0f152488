package tasks;

import functions.Transformer;

/**
 * Base type for the image pipeline steps, each a Transformer from T to R.
 */
public abstract class ImageTask<T, R> implements Transformer<T, R> {

}
