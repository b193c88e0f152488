package image.decode;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Transformation;

/** A resource transformation that returns the original resource unmodified. */

public final class IdentityTransformation<T> implements Transformation<T> {

  /**
   * One instance serves every T because it holds no state. instance() casts this shared object.
   */
  public static final Transformation<?> IDENTITY = new IdentityTransformation<>();

  /** Returns the shared instance of this class. */
  @SuppressWarnings("unchecked")
  public static <T> IdentityTransformation<T> instance() {
    return (IdentityTransformation<T>) IDENTITY;
  }

  @NonNull
  @Override
  public Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
    return resource;
  }

  /**
   * Adds nothing to the cache key, so keys match those of the untransformed resource.
   */
  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Do nothing.
  }
}
