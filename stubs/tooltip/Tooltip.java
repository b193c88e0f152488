/*
 * Stand-in for the tooltip library (a small anchored text bubble), which no registry here serves.
 * Only the members the app calls; the bubble is a plain PopupWindow holding a TextView styled by
 * the builder's style, placed beside or above its anchor.
 */
package tooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class Tooltip {

    public enum Position {
        LEFT,
        TOP
    }

    public enum Animation {
        FADE
    }

    /** Told once when a bubble closes: by a tap, after its duration, or by remove(). */
    public interface Callback {
        void onClosed(Handle handle, boolean byUser, boolean byTimeout);
    }

    private Tooltip() {
    }

    public static Handle show(Context context, TooltipBuilder builder) {
        return new Handle(context, builder);
    }

    public static final class TooltipBuilder {
        final int id;
        View anchor;
        Position position = Position.LEFT;
        CharSequence text;
        boolean cancelable;
        int styleRes;
        Animation animation;
        long duration;
        Callback callback;

        public TooltipBuilder(int id) {
            this.id = id;
        }

        public TooltipBuilder anchor(View anchor, Position position) {
            this.anchor = anchor;
            this.position = position;
            return this;
        }

        public TooltipBuilder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public TooltipBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public TooltipBuilder style(int styleRes) {
            this.styleRes = styleRes;
            return this;
        }

        public TooltipBuilder animation(Animation animation) {
            this.animation = animation;
            return this;
        }

        /** Closes the bubble this many ms after it shows; 0 keeps it until it is closed. */
        public TooltipBuilder showDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public TooltipBuilder callback(Callback callback) {
            this.callback = callback;
            return this;
        }
    }

    public static final class Handle {
        private final TooltipBuilder builder;
        private final PopupWindow popup;
        private boolean removed;

        Handle(Context context, TooltipBuilder builder) {
            this.builder = builder;
            TextView textView = new TextView(context, null, 0, builder.styleRes);
            int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(pad, pad / 2, pad, pad / 2);
            textView.setText(builder.text);
            popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
            if (builder.animation == Animation.FADE) {
                popup.setAnimationStyle(android.R.style.Animation_Toast);
            }
            if (builder.cancelable) {
                // A tap on the bubble or outside it closes it.
                popup.setOutsideTouchable(true);
                popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                textView.setOnClickListener(v -> close(true, false));
                popup.setOnDismissListener(() -> close(true, false));
            }
        }

        /** Shows the bubble beside its anchor, once the anchor is attached to a window. */
        public void show() {
            final View anchor = builder.anchor;
            if (removed || anchor == null) {
                return;
            }
            if (anchor.getWindowToken() == null) {
                anchor.post(this::show);
                return;
            }
            View content = popup.getContentView();
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int x;
            int y;
            if (builder.position == Position.TOP) {
                // TOP: bottom edge of the bubble at the anchor's top edge, centred horizontally.
                x = (anchor.getWidth() - content.getMeasuredWidth()) / 2;
                y = -(anchor.getHeight() + content.getMeasuredHeight());
            } else {
                // LEFT: right edge of the bubble at the anchor's left edge, centred vertically.
                x = -content.getMeasuredWidth();
                y = -(anchor.getHeight() + content.getMeasuredHeight()) / 2;
            }
            popup.showAsDropDown(anchor, x, y);
            if (builder.duration > 0) {
                anchor.postDelayed(() -> close(false, true), builder.duration);
            }
        }

        public void remove() {
            close(false, false);
        }

        private void close(boolean byUser, boolean byTimeout) {
            if (removed) {
                return;
            }
            removed = true;
            popup.dismiss();
            if (builder.callback != null) {
                builder.callback.onClosed(this, byUser, byTimeout);
            }
        }
    }
}
