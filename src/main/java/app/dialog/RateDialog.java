/*
 * Builds a rate-or-feedback dialog in code: a title, a message field and three buttons (cancel,
 * feedback, rate) in a vertical layout with 16dp padding. Each button hands this dialog to its
 * listener. The dialog never dismisses itself, so each listener decides whether to close it, and a
 * null listener makes its button do nothing. Builder collects the accent colour and the listeners
 * and passes them to the constructor.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import pro.capture.screenshot.R;

/**
 * Asks the user to rate the app or to send feedback; each action goes to its listener with this
 * dialog, which the listener closes.
 */
public class RateDialog extends Dialog {

    public interface OnRateListener {
        void onRate(RateDialog dialog);
    }

    public interface OnFeedbackListener {
        void onFeedback(RateDialog dialog, String message);
    }

    public interface OnCloseListener {
        void onClose(RateDialog dialog);
    }

    public RateDialog(Context context, int accentColor, OnRateListener rateListener,
                      OnFeedbackListener feedbackListener, OnCloseListener closeListener) {
        super(context);
        Context c = getContext();
        // Converts 16dp to pixels; at density 2.75 this gives 44px, and the cast truncates any
        // fraction.
        int padding = (int) (16 * c.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(c);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(c);
        title.setText(R.string.setting_rate);
        title.setTextColor(ContextCompat.getColor(c, R.color.text_primary));
        content.addView(title);
        EditText message = new EditText(c);
        message.setHint(R.string.setting_feedback);
        content.addView(message);
        LinearLayout buttons = new LinearLayout(c);
        // Buttons line up at the end edge in cancel, feedback, rate order.
        buttons.setGravity(Gravity.END);
        buttons.addView(button(c, android.R.string.cancel, accentColor, () -> {
            if (closeListener != null) closeListener.onClose(this);
        }));
        buttons.addView(button(c, R.string.setting_feedback, accentColor, () -> {
            // The text is read at click time, so the listener gets whatever has been typed by
            // then, possibly an empty string.
            if (feedbackListener != null) feedbackListener.onFeedback(this, message.getText().toString());
        }));
        buttons.addView(button(c, R.string.setting_rate, accentColor, () -> {
            if (rateListener != null) rateListener.onRate(this);
        }));
        content.addView(buttons);
        setContentView(content);
    }

    /** The accent fills the button under dark words, which stay readable on it. */
    private static Button button(Context context, int textRes, int color, Runnable action) {
        Button button = new Button(context);
        button.setText(textRes);
        button.setBackgroundTintList(ColorStateList.valueOf(color));
        button.setTextColor(ContextCompat.getColor(context, R.color.color_grey_33));
        button.setOnClickListener(v -> action.run());
        return button;
    }

    public static class Builder {
        private final Context context;
        /**
         * Stays 0 unless set, and a 0 colour tints the buttons fully transparent.
         */
        private int accentColor;
        private OnRateListener rateListener;
        private OnFeedbackListener feedbackListener;
        private OnCloseListener closeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAccentColor(int accentColor) {
            this.accentColor = accentColor;
            return this;
        }

        public Builder setOnRateListener(OnRateListener listener) {
            this.rateListener = listener;
            return this;
        }

        public Builder setOnFeedbackListener(OnFeedbackListener listener) {
            this.feedbackListener = listener;
            return this;
        }

        public Builder setOnCloseListener(OnCloseListener listener) {
            this.closeListener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog from the current settings, so the builder can be reused.
         */
        public RateDialog build() {
            return new RateDialog(context, accentColor, rateListener, feedbackListener, closeListener);
        }
    }
}
