/*
 * A typed, named option whose identity is its string key alone, holding a default value and an
 * updater that writes the option into a cache key digest. The key is encoded to bytes once and
 * then reused by updateDigest. updateDigest passes those bytes, a value and the digest to the
 * updater.
 */
package option;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

public final class Option<T> {

  /**
   * Shared updater that adds nothing to the digest, so options built with it leave the cache key
   * unchanged.
   */
  public static final CacheKeyUpdater<Object> EMPTY_UPDATER =
      new CacheKeyUpdater<Object>() {
        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
          // Do nothing.
        }
      };

  public final T value;
  public final String key;
  public final CacheKeyUpdater<T> updater;

  public volatile byte[] keyBytes;

  public static <T> Option<T> of(String key, T value, CacheKeyUpdater<T> updater) {
    return new Option<>(key, value, updater);
  }

  @SuppressWarnings("unchecked")
  public static <T> CacheKeyUpdater<T> emptyUpdater() {
    // The cast is unchecked, but this updater never reads its value, so one instance serves every
    // type.
    return (CacheKeyUpdater<T>) EMPTY_UPDATER;
  }

  public Option(String key, T defaultValue, CacheKeyUpdater<T> updater) {
    // The key must be non-empty and the updater non-null; Preconditions rejects any other input.
    this.key = Preconditions.checkNotEmpty(key);
    this.value = defaultValue;
    this.updater = Preconditions.checkNotNull(updater);
  }

  public static <T> Option<T> keyOnly(String key) {
    return new Option<>(key, null, emptyUpdater());
  }

  public static <T> Option<T> withDefault(String key, T defaultValue) {
    return new Option<>(key, defaultValue, emptyUpdater());
  }

  public final byte[] getKeyBytes() {
    // Encoded lazily on first use and cached.
    if (keyBytes == null) {
      // Concurrent first calls may both encode the key, each producing equal bytes; the volatile
      // field makes the stored array visible to other threads.
      keyBytes = key.getBytes(Key.CHARSET);
    }
    return keyBytes;
  }

  public T getValue() {
    return value;
  }

  @Override
  public boolean equals(Object o) {
    // Two options with the same key are equal whatever their defaults or updaters, so they act as
    // the same map key in Options.
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      return key.equals(other.key);
    }

    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{" + "key='" + key + '\'' + '}';
  }

  public void updateDigest(T value, MessageDigest messageDigest) {
    updater.update(getKeyBytes(), value, messageDigest);
  }

  public interface CacheKeyUpdater<T> {

    void update(byte[] keyBytes, T value, MessageDigest messageDigest);
  }
}
