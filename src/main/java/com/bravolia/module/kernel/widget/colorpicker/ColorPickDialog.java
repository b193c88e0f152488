/*
 * A DialogFragment whose AlertDialog holds a custom PickerView, which keeps the colour as HSV plus
 * a separate alpha. The Builder writes the id, type, colour and flags into the arguments bundle
 * and also sets the colour and listener fields directly. onCreateDialog reads the id, colour and
 * alpha flag back from the bundle, builds a fresh PickerView and starts it on that colour. Touches
 * on the view edit the HSV values or the alpha and redraw it, and OK passes the view's colour with
 * the id to the listener. The listener is a plain field and is not in the bundle, so a recreated
 * fragment has none until it is set again.
 */
package com.bravolia.module.kernel.widget.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Colour picker dialog: a saturation/value square, a hue bar and, if asked for, an alpha bar, with
 * a preview of the colour. OK reports the colour through onColorChanged; moving the alpha bar
 * reports the alpha through onAlphaChanged. Type 0 (TYPE_CUSTOM) is the only type it has.
 */
public class ColorPickDialog extends DialogFragment {
    public static final int TYPE_CUSTOM = 0;

    private static final String ARG_ID = "id";
    private static final String ARG_TYPE = "dialogType";
    private static final String ARG_COLOR = "color";
    private static final String ARG_ALPHA = "alpha";
    private static final String ARG_SHADES = "showColorShades";

    private ColorChangeListener listener;
    private PickerView pickerView;
    /**
     * Black until create or setColor supplies another colour; onCreateDialog replaces it with the
     * argument's value when that key is present.
     */
    private int color = Color.BLACK;

    public static Builder newBuilder() {
        return new Builder();
    }

    public void setColorChangeListener(ColorChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The colour shown when the dialog opens next, or at once if it is showing.
     */
    public void setColor(int color) {
        this.color = color;
        // Writing the colour into the arguments as well keeps it when onCreateDialog runs again,
        // since onCreateDialog prefers ARG_COLOR to this field.
        if (getArguments() != null) {
            getArguments().putInt(ARG_COLOR, color);
        }
        if (pickerView != null) {
            pickerView.setColor(color);
        }
    }

    public int getColor() {
        // While a picker exists its live value wins, so this includes a drag not yet confirmed;
        // otherwise it is the last colour set or confirmed.
        return pickerView != null ? pickerView.getColor() : color;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A fragment made without the Builder has no arguments; the empty Bundle then gives id 0,
        // the current colour and no alpha bar.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        final int dialogId = args.getInt(ARG_ID);
        // The field serves as the default, so a missing key leaves the colour unchanged.
        color = args.getInt(ARG_COLOR, color);
        pickerView = new PickerView(requireContext(), args.getBoolean(ARG_ALPHA));
        pickerView.setColor(color);
        return new AlertDialog.Builder(requireContext())
                .setView(pickerView)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Saving the confirmed colour in the field keeps it available to getColor
                    // after onDestroyView clears pickerView.
                    color = pickerView.getColor();
                    if (listener != null) {
                        listener.onColorChanged(dialogId, color);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the view gone, getColor and setColor fall back to the field until a new dialog is
        // created.
        pickerView = null;
    }

    public interface ColorChangeListener {
        /**
         * The alpha bar moved; alpha is 0..255.
         */
        void onAlphaChanged(int alpha);

        /**
         * The user confirmed color in the dialog with the given id.
         */
        void onColorChanged(int dialogId, int color);
    }

    public static class Builder {
        private int dialogId;
        private int dialogType = TYPE_CUSTOM;
        private int color = Color.BLACK;
        private boolean showAlphaSlider;
        private boolean showColorShades = true;
        private ColorChangeListener listener;

        public Builder setDialogId(int dialogId) {
            this.dialogId = dialogId;
            return this;
        }

        /**
         * Only TYPE_CUSTOM exists; the value is stored with the arguments.
         */
        public Builder setDialogType(int dialogType) {
            this.dialogType = dialogType;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setShowAlphaSlider(boolean showAlphaSlider) {
            this.showAlphaSlider = showAlphaSlider;
            return this;
        }

        /**
         * Stored with the arguments only: this dialog has no row of shades to show or hide.
         */
        public Builder setShowColorShades(boolean showColorShades) {
            this.showColorShades = showColorShades;
            return this;
        }

        public Builder setListener(ColorChangeListener listener) {
            this.listener = listener;
            return this;
        }

        public ColorPickDialog create() {
            ColorPickDialog dialog = new ColorPickDialog();
            Bundle args = new Bundle();
            args.putInt(ARG_ID, dialogId);
            args.putInt(ARG_TYPE, dialogType);
            args.putInt(ARG_COLOR, color);
            args.putBoolean(ARG_ALPHA, showAlphaSlider);
            args.putBoolean(ARG_SHADES, showColorShades);
            dialog.setArguments(args);
            // Set as well as the argument, so getColor returns the chosen colour before the dialog
            // is ever shown.
            dialog.color = color;
            dialog.listener = listener;
            return dialog;
        }

        public ColorPickDialog build() {
            return create();
        }
    }

    /**
     * Saturation/value square on the left, hue bar on its right, alpha bar and preview below.
     */
    private class PickerView extends View {
        private final boolean showAlpha;
        private final float density;
        /**
         * Hue in degrees from 0 to 360, then saturation and value from 0 to 1, as Color.colorToHSV
         * fills them.
         */
        private final float[] hsv = new float[3];
        /**
         * Kept apart from hsv because HSV carries no alpha; getColor uses it only when the alpha
         * bar is shown.
         */
        private int alpha = 255;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF svRect = new RectF();
        private final RectF hueRect = new RectF();
        private final RectF alphaRect = new RectF();
        private final RectF previewRect = new RectF();
        private Shader hueShader;
        /**
         * The area the current gesture started in, so a drag stays on one control.
         */
        private RectF touched;

        PickerView(Context context, boolean showAlpha) {
            super(context);
            this.showAlpha = showAlpha;
            density = context.getResources().getDisplayMetrics().density;
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setStrokeWidth(2 * density);
            framePaint.setColor(Color.WHITE);
        }

        void setColor(int color) {
            // The alpha is read here because colorToHSV ignores the alpha byte.
            alpha = Color.alpha(color);
            Color.colorToHSV(color, hsv);
            invalidate();
        }

        int getColor() {
            // Without the alpha bar the result is always opaque, even if the colour was set with a
            // lower alpha.
            return Color.HSVToColor(showAlpha ? alpha : 255, hsv);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            float pad = 16 * density;
            float bar = 28 * density;
            // The square's side is the width left after three paddings and the hue bar. For
            // example, at density 2 and a width of 720 px: 720 - 96 - 56 = 568 px.
            float square = width - 3 * pad - bar;
            // The height stacks padding, the square, padding, an optional alpha bar with its
            // padding, the preview bar and a final padding. With the numbers above and no alpha
            // bar: 32 + 568 + 32 + 56 + 32 = 720 px.
            int height = (int) (pad + square + pad + (showAlpha ? bar + pad : 0) + bar + pad);
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            float pad = 16 * density;
            float bar = 28 * density;
            // Same arithmetic as onMeasure, so the rectangles fill exactly the measured height.
            float square = w - 3 * pad - bar;
            svRect.set(pad, pad, pad + square, pad + square);
            hueRect.set(svRect.right + pad, pad, svRect.right + pad + bar, pad + square);
            float y = svRect.bottom + pad;
            if (showAlpha) {
                alphaRect.set(pad, y, w - pad, y + bar);
                y += bar + pad;
            }
            previewRect.set(pad, y, w - pad, y + bar);
            int[] hues = new int[7];
            for (int i = 0; i < hues.length; i++) {
                // The hues run 360, 300, down to 0 from top to bottom, so the bar is red at both
                // ends and matches onDraw, where hue 360 maps to the top.
                hues[i] = Color.HSVToColor(new float[]{360f - i * 60f, 1f, 1f});
            }
            // Built once per size change because it depends only on the hue rectangle, unlike the
            // square's shaders, which follow the current hue.
            hueShader = new LinearGradient(0, hueRect.top, 0, hueRect.bottom, hues, null, Shader.TileMode.CLAMP);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int pure = Color.HSVToColor(new float[]{hsv[0], 1f, 1f});
            Shader sat = new LinearGradient(svRect.left, 0, svRect.right, 0, Color.WHITE, pure, Shader.TileMode.CLAMP);
            Shader val = new LinearGradient(0, svRect.top, 0, svRect.bottom, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
            // The preview's setColor below also sets the paint's alpha, so the paint is made
            // opaque again before the shaders draw.
            paint.setAlpha(255);
            // Multiplying the vertical white-to-black gradient by the horizontal white-to-hue one
            // gives white at the top left, the pure hue at the top right and black along the
            // bottom.
            paint.setShader(new ComposeShader(val, sat, PorterDuff.Mode.MULTIPLY));
            canvas.drawRect(svRect, paint);
            paint.setShader(hueShader);
            canvas.drawRect(hueRect, paint);
            paint.setShader(null);

            // Saturation runs left to right and value runs upward. For example, s 0.5 and v 0.25
            // on a 568 px square put the ring 284 px across and 426 px down.
            float sx = svRect.left + hsv[1] * svRect.width();
            float sy = svRect.top + (1f - hsv[2]) * svRect.height();
            canvas.drawCircle(sx, sy, 6 * density, framePaint);
            // Hue maps upward, with 0 at the bottom and 360 at the top, as in the gradient.
            float hy = hueRect.top + (1f - hsv[0] / 360f) * hueRect.height();
            canvas.drawRect(hueRect.left, hy - 2 * density, hueRect.right, hy + 2 * density, framePaint);

            if (showAlpha) {
                int opaque = Color.HSVToColor(hsv);
                paint.setShader(new LinearGradient(alphaRect.left, 0, alphaRect.right, 0,
                        opaque & 0x00FFFFFF, opaque, Shader.TileMode.CLAMP));
                canvas.drawRect(alphaRect, paint);
                paint.setShader(null);
                float ax = alphaRect.left + alpha / 255f * alphaRect.width();
                canvas.drawRect(ax - 2 * density, alphaRect.top, ax + 2 * density, alphaRect.bottom, framePaint);
            }
            paint.setColor(getColor());
            canvas.drawRect(previewRect, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // The area is chosen only on ACTION_DOWN, and later moves keep editing that area
                // even outside it; that is why the values are clamped.
                touched = svRect.contains(x, y) ? svRect : hueRect.contains(x, y) ? hueRect
                        : showAlpha && alphaRect.contains(x, y) ? alphaRect : null;
            }
            if (touched == null) {
                // Returning false on a down outside every area means the view does not receive the
                // rest of that gesture.
                return false;
            }
            if (touched == svRect) {
                hsv[1] = clamp((x - svRect.left) / svRect.width());
                hsv[2] = 1f - clamp((y - svRect.top) / svRect.height());
            } else if (touched == hueRect) {
                // The inverse of hy in onDraw: the top gives 360 and the bottom gives 0.
                hsv[0] = (1f - clamp((y - hueRect.top) / hueRect.height())) * 360f;
            } else {
                // For example, a touch at the middle of the bar gives round(0.5 * 255) = 128.
                alpha = Math.round(clamp((x - alphaRect.left) / alphaRect.width()) * 255f);
                if (listener != null) {
                    // Alpha is reported on every move, while the colour reaches the listener only
                    // on OK.
                    listener.onAlphaChanged(alpha);
                }
            }
            // Stops parent views from intercepting the rest of the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
            invalidate();
            return true;
        }

        private float clamp(float value) {
            return Math.max(0f, Math.min(1f, value));
        }
    }
}
