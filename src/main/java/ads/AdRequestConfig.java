/*
 * Describes one ad request: a size, a key naming the remote config string, and an optional guard.
 * The builder requires the key to be non-null. Width and height default to 0, which
 * AdConfigBuilder treats as unset and replaces with per-format defaults.
 */
package ads;

import android.annotation.SuppressLint;

import app.util.AppInfo;

public class AdRequestConfig {
    public int width;
    public int height;
    /**
     * A key read through ConfigUtils by AdConfigParser, not the slot string itself.
     */
    public String config;
    public AdGuard guard;

    public interface AdGuard {
        boolean isAllowed();
    }

    public AdRequestConfig(int width, int height, String config, AdGuard guard) {
        this.width = width;
        this.height = height;
        this.config = config;
        this.guard = guard;
    }

    public boolean isEnabled() {
        // The root check comes first, so the guard is never consulted on a rooted device. When no
        // guard is set, the request is allowed.
        boolean rooted = AppInfo.isRooted();
        if (rooted) {
            return false;
        }
        return this.guard == null || this.guard.isAllowed();
    }

    public static class AdRequestConfigBuilder {
        public int width;
        public int height;
        public String config;
        public AdGuard guard;

        public AdRequestConfigBuilder withGuard(AdGuard guard) {
            this.guard = guard;
            return this;
        }

        public AdRequestConfigBuilder withConfig(String config) {
            this.config = config;
            return this;
        }

        @SuppressLint("RestrictedApi")
        public AdRequestConfig build() {
            // Throws IllegalStateException when no config key was given.
            androidx.core.util.Preconditions.checkState(config != null);
            return new AdRequestConfig(width, height, config, guard);
        }

        public AdRequestConfigBuilder withHeight(int height) {
            this.height = height;
            return this;
        }

        public AdRequestConfigBuilder withWidth(int width) {
            this.width = width;
            return this;
        }
    }
}
