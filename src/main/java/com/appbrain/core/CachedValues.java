package com.appbrain.core;

import android.content.SharedPreferences;
import android.os.SystemClock;

/**
 * Cached values that are periodically refreshed.
 */
public abstract class CachedValues {

	/**
	 * A refreshable value.
	 */
	public static interface Refreshable {
		/**
		 * Returns the actual value.
		 */
		public Object getValue();
		
		/**
		 * Refreshes the value if the old one is stale.
		 */
		public void refresh();
	}

	/**
	 * A value that is stored in the SharedPreferences together with the time
	 * of its last update. {@link #refresh()} fetches a new value once the
	 * stored one is older than maxAge.
	 */
	public static abstract class TimedCache implements Refreshable {
		/**
		 * Preference key for the time of the last update.
		 */
		private final String timestampKey;

		/**
		 * Age in milliseconds after which refreshIfStale starts a new fetch.
		 */
		private final long maxAgeMillis;

		private Object value;
		private boolean loaded;
		/**
		 * True while a fetch is outstanding, so repeated refresh calls start at most one fetch.
		 * storeValue clears it.
		 */
		private boolean refreshing;

		public TimedCache(String prefKeyBase, long maxAgeMillis) {
			this.timestampKey = prefKeyBase + "_timestamp";
			this.maxAgeMillis = maxAgeMillis;
		}

		/**
		 * If we haven't yet read the shared preferences, reads the stored
		 * value (which might be null).
		 */
		private void loadValue() {
			// Callers hold the lock, so the stored value is read from preferences at most once per
			// instance.
			if (!loaded) {
				loaded = true;
				this.value = readValue(AppEnvironment.get().getPreferences());
			}
		}

		/**
		 * Stores a new value in our in memory cache and in shared prefs.
		 */
		private synchronized void storeValue(Object value) {
			SharedPreferences.Editor ed = AppEnvironment.get().getPreferences()
					.edit();
			// Memory and preferences are updated together with a fresh timestamp, so later checks
			// find the value current until maxAgeMillis has passed.
			this.value = value;
			writeValue(ed, this.value);
			ed.putLong(timestampKey, System.currentTimeMillis()).apply();
			refreshing = false;
		}

		/**
		 * Checks whether the current value is stale and if necessary, kicks off
		 * a task to fetch a new value.
		 */
		private synchronized void refreshIfStale() {
			// Loading first means a later lazy read can never replace a value that the fetch has
			// already stored.
			loadValue();
			if (refreshing) {
				return;
			}
			long lastRefresh = AppEnvironment.get().getPreferences()
					.getLong(timestampKey, 0);
			long now = System.currentTimeMillis();
			// A missing timestamp reads as 0 and counts as stale. A timestamp in the future, as
			// after the clock is set back, also forces a fetch.
			if (lastRefresh > now || lastRefresh < now - maxAgeMillis) {
				refreshing = true;
				fetchAsync(new ResultCallback() {
					@Override
					public void onResult(Object result) {
						storeValue(result);
					}
				});
			}
		}

		/**
		 * Reads the old value and returns it.
		 */
		protected abstract Object readValue(SharedPreferences pref);

		/**
		 * Writes the value to an editor.
		 */
		protected abstract void writeValue(SharedPreferences.Editor ed, Object value);

		/**
		 * Fetches a new value and passes it to the callback.
		 */
		protected abstract void fetchAsync(ResultCallback callback);

		/** {@inheritDoc} */
		@Override
		public final synchronized Object getValue() {
			loadValue();
			return value;
		}

		/** {@inheritDoc} */
		@Override
		public final void refresh() {
			// The staleness check runs in a task posted through the environment, not in the
			// caller.
			AppEnvironment.get().post(new Runnable() {
				@Override
				public void run() {
					refreshIfStale();
				}
			});
		}
	}
	
	/**
	 * A version of {@link TimedCache} that stores a string value in Shared
	 * Prefs.
	 */
	public static abstract class DailyStringCache extends TimedCache {

		public DailyStringCache(String defaultValue, String prefKeyBase) {
			// 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, which fits in an int.
			super(prefKeyBase, 24 * 60 * 60 * 1000);
			this.defaultValue = defaultValue;
			// The string is stored under the base key itself, and the timestamp under base +
			// "_timestamp".
			this.key = prefKeyBase;
		}

		private final String defaultValue;
		private final String key;

		/** {@inheritDoc} */
		@Override
		protected final Object readValue(SharedPreferences pref) {
			return pref.getString(key, defaultValue);
		}

		/** {@inheritDoc} */
		@Override
		protected final void writeValue(SharedPreferences.Editor ed, Object value) {
			// The fetched result must be a String or null. Putting null removes the key, so
			// readValue then returns defaultValue.
			ed.putString(key, (String) value);
		}

	}

	/**
	 * If the value is stale, refresh it during {@link #refresh()}. Keeps the
	 * value in memory only.
	 */
	public static abstract class ElapsedCache implements Refreshable {
		/**
		 * 1000 * 60 * 60 * 4 = 14,400,000 ms, four hours.
		 */
		private final long maxAgeMillis = (long) (1000 * 60 * 60 * 4);
		
		private Object value;
		/**
		 * Long.MIN_VALUE is below any now - maxAgeMillis, so the first refresh always fetches.
		 */
		private long lastFetchTime = Long.MIN_VALUE;
		
		/** {@inheritDoc} */
		@Override
		public final synchronized void refresh() {
			// Time since boot is not affected by changes to the wall clock.
			long now = SystemClock.elapsedRealtime();
			if (lastFetchTime < now - maxAgeMillis) {
				lastFetchTime = now;
				// The fetch runs while holding the lock, so getValue waits until it returns.
				value = fetchValue();
			}
		}
		
		/** {@inheritDoc} */
		@Override
		public final synchronized Object getValue() {
			return value;
		}
		
		/**
		 * Fetches the value.
		 */
		protected abstract Object fetchValue();
	}

}
