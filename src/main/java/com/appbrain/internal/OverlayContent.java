package com.appbrain.internal;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import com.appbrain.OverlayStyle;
import com.appbrain.util.Dimensions;
import com.appbrain.core.PlatformSupport;
import com.appbrain.core.RefreshScheduler;
import com.appbrain.core.ResultCallback;

/**
 * Base class for the root view inside the overlay dialog.
 */
public abstract class OverlayContent {
    /**
     * When set, these static overrides win over the values from Settings2. A nonzero
     * backgroundResId replaces the drawn border entirely.
     */
    private static volatile OverlayStyle.BorderSize borderStyle;
    private static volatile int backgroundResId;
    private static volatile Integer strokeColor;
    private static ResultCallback<OverlayContent> shownListener;
    private final Host host;
    private final Context context;
    private boolean dismissed;

    public interface Host {
        Activity getActivity();

        Bundle getArguments();

        boolean isFullScreen();

        boolean isClosed();

        void close();

        boolean shouldSkipView();
    }

    protected OverlayContent(Host host) {
        this.host = host;
        // Derived once from the host activity. Views built by the content should use getContext().
        this.context = ViewFactory.getContextFor(host.getActivity());
    }

    private static int getAid(Host host) {
        // Gives -1 when the arguments hold no "aid", and ListenerRegistry.dispatchEvent ignores
        // -1.
        return host.getArguments().getInt("aid", -1);
    }

    /**
     * Reports the dismissal once, as soon as the host of the content has been closed.
     */
    static void reportDismissedIfClosed(OverlayContent content) {
        // The dismissed flag limits DISMISSED to one dispatch. markDismissed sets the flag without
        // dispatching, so it suppresses the event.
        if (!content.dismissed && content.isHostClosed()) {
            content.dismissed = true;
            ListenerRegistry.dispatchEvent(getAid(content.host), ListenerRegistry.EventType.DISMISSED);
        }
    }

    /**
     * Creates the content that will be shown in the overlay. Derived classes should override
     * this, and return the appropriate view.
     */
    protected abstract View createView(Bundle arguments, Bundle savedState);

    /**
     * Returns true if the controller should treat this content as valid without a time limit.
     */
    protected boolean canDismiss() {
        return false;
    }

    /**
     * Saves the state of the view, in order to restore it when the activity is recreated.
     */
    protected void saveState(Bundle out) {
    }

    /**
     * Called when the overlay has been shown.
     */
    protected void onShown() {
    }

    /**
     * Returns the full screen view that is shown instead of the dialog, or null if no such view
     * should be shown.
     */
    protected View getOverlayView() {
        return null;
    }

    /**
     * Override this and return true in case the content waits for a load; it then stays valid
     * for a limited time only.
     */
    protected boolean shouldWaitForLoad() {
        return false;
    }

    /**
     * Returns the listener ID from the arguments, or -1 if there is none.
     */
    protected final int getAdId() {
        return getAid(host);
    }

    protected final boolean isHostClosed() {
        return host.isClosed();
    }

    /**
     * Override to do something useful when the activity is not in the foreground anymore.
     */
    protected void onPause() {
    }

    /**
     * Override to do something useful when the controller calls it on stop.
     */
    protected void onResume() {
    }

    protected final Context getContext() {
        return context;
    }

    protected final Activity getHostActivity() {
        return host.getActivity();
    }

    protected final void markDismissed() {
        this.dismissed = true;
    }

    public static View wrapView(View v) {
        // The 288 dp minimum width applies to the content itself, inside any border or padding.
        int minButtonWidth = Dimensions.dpToPx(288.0f);
        v.setMinimumWidth(minButtonWidth);
        FrameLayout borderContainer = null;
        // A background resource takes precedence over both the border style and the stroke color.
        if (backgroundResId != 0) {
            borderContainer = new FrameLayout(v.getContext());
            borderContainer.setBackgroundResource(backgroundResId);
            borderContainer.addView(v, FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
        } else {
            OverlayStyle.BorderSize borderStyle = OverlayContent.borderStyle != null
                    ? OverlayContent.borderStyle : Settings2.getInstance().getBorderStyle();
            if (borderStyle != null && borderStyle != OverlayStyle.BorderSize.NONE) {
                int color = strokeColor != null
                        ? strokeColor : Settings2.getInstance().getStrokeColor();
                // Margins equal to the stroke width keep the content inside the stroke. The corner
                // radius is a quarter of the stroke, so an 8 px stroke gives a 2 px radius.
                int strokeWidth = Dimensions.dpToPx(borderStyle.widthDp);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                lp.setMargins(strokeWidth, strokeWidth, strokeWidth, strokeWidth);
                GradientDrawable gd = new GradientDrawable();
                gd.setStroke(strokeWidth, color);
                gd.setCornerRadius(strokeWidth / 4.0f);
                borderContainer = new FrameLayout(v.getContext());
                PlatformSupport.getInstance().setBackground(borderContainer, gd);
                borderContainer.addView(v, lp);
            }
        }
        View topView;
        if (borderContainer != null) {
            topView = borderContainer;
        } else {
            // In case there is no border, the corners of the content's own background are rounded.
            if (Build.VERSION.SDK_INT >= 11) {
                Drawable bg = v.getBackground();
                // Only the first layer of a LayerDrawable is examined, and only that layer is
                // rounded.
                if (bg instanceof LayerDrawable) {
                    LayerDrawable layerDrawable = (LayerDrawable) bg;
                    if (layerDrawable.getNumberOfLayers() > 0) {
                        bg = layerDrawable.getDrawable(0);
                    }
                }
                // A plain color background is swapped for a GradientDrawable of the same color, so
                // its corners can be rounded.
                if (bg instanceof ColorDrawable) {
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(((ColorDrawable) bg).getColor());
                    PlatformSupport.getInstance().setBackground(v, gd);
                    bg = gd;
                }
                if (bg instanceof GradientDrawable) {
                    ((GradientDrawable) bg).setCornerRadius(Dimensions.dpToPx(2.0f));
                }
            }
            topView = v;
        }
        float padding;
        // Outer padding is 32 dp on large screens, and 16 dp when the smallest width is at least
        // 360 dp (API 13+). Otherwise it is 8 dp.
        if (RefreshScheduler.isLargeScreen(v.getContext())) {
            padding = 32.0f;
        } else if (Build.VERSION.SDK_INT >= 13
                && v.getContext().getResources().getConfiguration().smallestScreenWidthDp >= 360) {
            padding = 16.0f;
        } else {
            padding = 8.0f;
        }
        // From here on v is the outermost view, which is the border container when one was made.
        v = topView;
        View noShrinkView = ViewFactory.wrapForDisplay(v);
        noShrinkView.setPadding(
                Dimensions.dpToPx(padding),
                Dimensions.dpToPx(padding),
                Dimensions.dpToPx(padding),
                Dimensions.dpToPx(padding));
        return noShrinkView;
    }

    protected final boolean isFullScreen2() {
        return host.isFullScreen();
    }

    protected void close2() {
        if (!host.isClosed()) {
            host.close();
        }
    }

    /**
     * Controls the behaviour of overlay content.
     */
    public static final class OverlayController {
        private Host host;
        private OverlayContent content;
        private long startTime;

        /**
         * Only this path reports CREATION_FAILED. createEmptyView alone is used for skipped views
         * and dispatches nothing.
         */
        private View createFailedView() {
            ListenerRegistry.dispatchEvent(getAid(host), ListenerRegistry.EventType.CREATION_FAILED);
            return createEmptyView();
        }

        private View createEmptyView() {
            // With content cleared, isValid returns false and onShown closes the host.
            content = null;
            return new View(host.getActivity());
        }

        /**
         * Creates the view that is displayed at the root of the overlay dialog.
         */
        public final View create(Host host, Bundle savedState) {
            this.host = host;
            if (!Controller.getInstance().isEnabled()) {
                return createFailedView();
            }
            if (host.shouldSkipView()) {
                return createEmptyView();
            }
            content = ViewFactory.createContent(host);
            if (content == null) {
                return createFailedView();
            }
            View v;
            try {
                // An exception from createView is handled like a null view.
                v = content.createView(host.getArguments(), savedState);
            } catch (Exception e) {
                v = null;
            }
            if (v == null) {
                return createFailedView();
            }
            // Only a first creation records the start time and notifies listeners. On recreation
            // the saved start time is restored, so the load timeout is not reset.
            if (savedState == null) {
                startTime = SystemClock.elapsedRealtime();
                if (shownListener != null) {
                    shownListener.onResult(content);
                }
                ListenerRegistry.dispatchEvent(getAid(host), ListenerRegistry.EventType.CREATED);
            } else {
                startTime = savedState.getLong("StartTime");
            }
            return v;
        }

        /**
         * Returns whether the content is valid.
         */
        public final boolean isValid() {
            if (content != null) {
                // Content that can be dismissed stays valid indefinitely. Content that waits for a
                // load is valid for "bbt" ms (3000 by default) after the start time. All other
                // content is invalid.
                if (!content.canDismiss()) {
                    if (!content.shouldWaitForLoad()) {
                        return false;
                    }
                    // If we should wait for a load, we time out after a while.
                    long now = SystemClock.elapsedRealtime();
                    if (now >= startTime + Preferences.getInstance().getInt("bbt", 3000)) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }

        /**
         * Saves the state of the overlay content.
         */
        public final void saveState(Bundle bundle) {
            // Stored even without content, so create can restore it after recreation.
            bundle.putLong("StartTime", startTime);
            if (content != null) {
                content.saveState(bundle);
            }
        }

        /**
         * Notifies the content that it has been shown, or closes the host if there is no content.
         */
        public final void onShown() {
            if (content == null) {
                host.close();
            } else {
                content.onShown();
            }
        }

        /**
         * Returns the full screen view that is shown instead of the dialog, or null if no
         * such view should be shown.
         */
        public final View getOverlayView() {
            if (content == null) {
                return null;
            }
            return content.getOverlayView();
        }

        /**
         * Call this when the dialog is paused.
         */
        public final void onPause() {
            if (content != null) {
                // Every lifecycle callback checks for a closed host, so DISMISSED is reported by
                // whichever one first sees the host closed.
                reportDismissedIfClosed(content);
                content.onPause();
            }
        }

        /**
         * Call this when the dialog resumes.
         */
        public final void onResume() {
            if (content != null) {
                reportDismissedIfClosed(content);
            }
        }

        /**
         * Call this when the dialog is stopped.
         */
        public final void onStop() {
            if (content != null) {
                reportDismissedIfClosed(content);
                content.onResume();
            }
        }
    }
}
