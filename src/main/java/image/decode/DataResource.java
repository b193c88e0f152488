/*
 * Wraps a non-null value as a Glide Resource that always reports a size of 1 and whose recycle
 * releases nothing, so the value stays usable after recycling.
 */
package image.decode;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

public class DataResource<T> implements Resource<T> {

  public final T value;

  public DataResource(@NonNull T value) {
    this.value = Preconditions.checkNotNull(value);
  }

  @Override
  public final int getSize() {
    return 1;
  }

  @NonNull
  @Override
  public Class<T> getResourceClass() {
    return (Class<T>) value.getClass();
  }

  @NonNull
  @Override
  public final T get() {
    return value;
  }

  @Override
  public void recycle() {
    // Do nothing.
  }
}
