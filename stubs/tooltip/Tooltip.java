/*
 * Stand-in for the tooltip library (a small anchored text bubble), which no registry here serves.
 * Only the members the app calls; the bubble is a plain PopupWindow holding a TextView styled by
 * the builder's style, placed beside its anchor.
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
        LEFT
    }

    public enum Animation {
        FADE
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
                textView.setOnClickListener(v -> remove());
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
            // LEFT: right edge of the bubble at the anchor's left edge, centred vertically.
            int x = -content.getMeasuredWidth();
            int y = -(anchor.getHeight() + content.getMeasuredHeight()) / 2;
            popup.showAsDropDown(anchor, x, y);
        }

        public void remove() {
            removed = true;
            popup.dismiss();
        }
    }
}
