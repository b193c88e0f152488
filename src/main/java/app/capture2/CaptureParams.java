/*
 * Bundles the settings for one screen capture into an immutable value: the CaptureMode, the Intent
 * passed as mediaIntent, an optional FilterType, bar-hiding flags, duration, file extension,
 * quality, keep-original and shutter-sound flags. Callers build one through the Kotlin-style
 * create/createWithBlock path, where a Builder with defaults is handed to a block that adjusts it
 * and is then built. They derive a variant through withMediaIntent/copyWithIntent, which keeps
 * every setting and swaps only the Intent.
 */
package app.capture2;

import android.content.Intent;

import filter.FilterType;
import image.ImageFormat;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CaptureParams {
    public final long duration;
    public final FilterType filterType;
    public final int quality;
    public final boolean hideNavBar;
    public final boolean hideStatusBar;
    public final boolean keepOriginal;
    public final Intent mediaIntent;
    public final CaptureMode mode;
    public final String extension;
    public final boolean shutterSound;
    /**
     * Kotlin companion singleton; the DefaultConstructorMarker constructor ignores its argument
     * and only delegates to the no-arg one.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * The block runs against the Builder before build(), so only setter calls made inside the
         * block count; for example a block that only calls setQuality(80) yields the JPEG
         * extension, quality 80, keepOriginal true, duration 0, no filter and every other flag
         * false.
         */
        public final CaptureParams createWithBlock(CaptureMode mode, Intent mediaIntent, Function1<? super Builder, Unit> block) {
            Intrinsics.checkNotNullParameter(mode, "mode");
            Intrinsics.checkNotNullParameter(mediaIntent, "mediaIntent");
            Intrinsics.checkNotNullParameter(block, "block");
            Builder builder = new Builder(mode, mediaIntent);
            block.invoke(builder);
            return builder.build();
        }

        /**
         * Returns a new object rather than changing params, so the caller's original keeps its old
         * Intent.
         */
        public final CaptureParams copyWithIntent(Intent mediaIntent, CaptureParams params) {
            Intrinsics.checkNotNullParameter(mediaIntent, "mediaIntent");
            Intrinsics.checkNotNullParameter(params, "params");
            // Arguments follow the constructor's order (hideStatusBar before duration, extension
            // before quality), not the field declaration order; swapping same-typed booleans here
            // would silently mix up flags.
            return new CaptureParams(params.getMode(), mediaIntent, params.getFilterType(), params.isHideStatusBar(), params.getDuration(), params.getExtension(), params.getQuality(), params.isHideNavBar(), params.isKeepOriginal(), params.isShutterSound());
        }
    }

    /**
     * filterType is not passed to Intrinsics.checkNotNullParameter and may be null; the Builder leaves it null unless it is
     * set.
     */
    public CaptureParams(CaptureMode mode, Intent mediaIntent, FilterType filterType, boolean hideStatusBar, long duration, String ext, int quality, boolean hideNavBar, boolean keepOriginal, boolean shutterSound) {
        // mode, mediaIntent and ext are rejected at construction when null, so the getters for
        // these three never return null.
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(mediaIntent, "mediaIntent");
        Intrinsics.checkNotNullParameter(ext, "ext");
        this.mode = mode;
        this.mediaIntent = mediaIntent;
        this.filterType = filterType;
        this.hideStatusBar = hideStatusBar;
        this.duration = duration;
        this.extension = ext;
        this.quality = quality;
        this.hideNavBar = hideNavBar;
        this.keepOriginal = keepOriginal;
        this.shutterSound = shutterSound;
    }

    public final CaptureMode getMode() {
        return mode;
    }

    public final Intent getMediaIntent() {
        return mediaIntent;
    }

    public final FilterType getFilterType() {
        return filterType;
    }

    public final boolean isHideStatusBar() {
        return hideStatusBar;
    }

    public final long getDuration() {
        return duration;
    }

    public final String getExtension() {
        return extension;
    }

    public final int getQuality() {
        return quality;
    }

    public final boolean isHideNavBar() {
        return hideNavBar;
    }

    public final boolean isKeepOriginal() {
        return keepOriginal;
    }

    /** Whether the capture's overlay plays the shutter sound. */
    public final boolean isShutterSound() {
        return shutterSound;
    }

    /**
     * Static forwarder so Java callers can reach the companion's factory without going through
     * Companion.
     */
    public static final CaptureParams create(CaptureMode captureMode, Intent intent, Function1<? super Builder, Unit> func1) {
        return Companion.createWithBlock(captureMode, intent, func1);
    }

    public static final CaptureParams withMediaIntent(Intent intent, CaptureParams params) {
        return Companion.copyWithIntent(intent, params);
    }

    /**
     * Mutable and not thread-confined by any check; mode and mediaIntent are fixed at
     * construction, while the remaining fields are public and can be set directly as well as
     * through the setters.
     */
    public static final class Builder {
        public final CaptureMode mode;
        public final Intent mediaIntent;
        public boolean hideNavBarFlag;
        public FilterType filter;
        public boolean hideStatusBarFlag;
        public long durationMillis;
        public String extension;
        public int quality;
        public boolean keepOriginalFlag;
        public boolean shutterSoundFlag;

        public Builder(CaptureMode mode, Intent mediaIntent) {
            Intrinsics.checkNotNullParameter(mode, "mode");
            Intrinsics.checkNotNullParameter(mediaIntent, "mediaIntent");
            this.mode = mode;
            this.mediaIntent = mediaIntent;
            // Defaults: the JPEG extension, quality 90 and keepOriginal true; the filter stays
            // null, durationMillis 0 and the other flags false until set.
            this.extension = ImageFormat.JPEG.getExtension();
            this.quality = 90;
            this.keepOriginalFlag = true;
        }

        public final void setFilterType(FilterType filterType) {
            this.filter = filterType;
        }

        public final void setHideStatusBar(boolean hideStatusBar) {
            this.hideStatusBarFlag = hideStatusBar;
        }

        public final void setHideNavBar(boolean hideNavBar) {
            this.hideNavBarFlag = hideNavBar;
        }

        public final void setShutterSound(boolean shutterSound) {
            this.shutterSoundFlag = shutterSound;
        }

        public final void setDuration(long duration) {
            this.durationMillis = duration;
        }

        public final void setQuality(int quality) {
            this.quality = quality;
        }

        /**
         * A null here only reaches the constructor's Intrinsics.checkNotNullParameter check on ext when build() runs.
         */
        public final void setExtension(String extension) {
            this.extension = extension;
        }

        /**
         * Each call snapshots the current builder state into a new CaptureParams, so later setter
         * calls do not alter objects already built.
         */
        public final CaptureParams build() {
            return new CaptureParams(this.mode, this.mediaIntent, this.filter, this.hideStatusBarFlag, this.durationMillis, this.extension, this.quality, this.hideNavBarFlag, this.keepOriginalFlag, this.shutterSoundFlag);
        }
    }
}
