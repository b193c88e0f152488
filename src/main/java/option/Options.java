/*
 * A set of option values that also serves as a Glide cache Key. Values are stored per Option in a
 * map. get falls back to the option's default value. updateDiskCacheKey lets each option's updater
 * write its stored value into the digest.
 */
package option;

import java.security.MessageDigest;

import androidx.collection.ArrayMap;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

public final class Options implements Key {
  public final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Only explicitly set values reach the digest; the defaults of unset options do not.
    for (int i = 0; i < values.size(); i++) {
      Option<?> key = values.keyAt(i);
      Object value = values.valueAt(i);
      updateValue(key, value, messageDigest);
    }
  }

  public <T> T get(Option<T> option) {
    // containsKey is checked instead of testing for a null result, so an option set explicitly to
    // null returns null rather than its default.
    return values.containsKey(option) ? (T) values.get(option) : option.getValue();
  }

  public void putAll(Options options) {
    values.putAll((androidx.collection.SimpleArrayMap<Option<?>, Object>) options.values);
  }

  public <T> Options set(Option<T> option, T value) {
    // Setting an option again replaces its value, since options are equal by key; the method
    // returns this for chaining.
    values.put(option, value);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }

  public static <T> void updateValue(Option<T> key, Object value, MessageDigest messageDigest) {
    key.updateDigest((T) value, messageDigest);
  }
}
