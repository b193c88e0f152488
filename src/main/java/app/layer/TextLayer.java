/*
 * Hosts a TextStickerView for typing styled text over the editor image and renders committed text
 * items. The constructor sets the hint and applies the stored text style from ConfigUtil.
 * setActive attaches the view on top, with a maximum width taken from the image rect. commitText
 * takes the view's items, concatenates the editor's image base inverse matrix into each and
 * registers the layer; draw clips and paints each item with its transform from the caller's
 * matrix.
 */
package app.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import app.capture4.ConfigUtil;
import pro.capture.screenshot.model.CropData;
import editing.BaseFrameLayout;
import pro.capture.screenshot.R;
import app.render.BorderShape;
import app.text.TextStickerView;
import app.util.TextUtil;

import java.util.List;

public class TextLayer extends BaseLayer implements View.OnLayoutChangeListener {
    public final TextStickerView textView;
    /**
     * The item type shares this class's simple name, so it is written fully qualified. The list is
     * reassigned on every commit and may be null.
     */
    public List<app.text.TextLayer> textItems;

    public TextLayer(BaseFrameLayout view) {
        super(view);
        textView = new TextStickerView(view.getContext());
        textView.setHintText(TextUtil.getResString(R.string.hint_input_text));
        applyStyle();
    }

    @Override
    public void draw(Canvas canvas, Matrix tempBaseMatrix, RectF maxClipBound, CropData cropData, Bitmap maskBitmap) {
        canvas.save();
        if (cropData != null) {
            cropData.cropShape.clipCanvas(maxClipBound, canvas);
        } else if (maxClipBound != null) {
            canvas.clipRect(maxClipBound);
        }

        // commitText can leave this list null, so draw skips painting in that case.
        if (textItems != null) {
            for (app.text.TextLayer item : textItems) {
                item.drawWith(canvas, item.getTransform(tempBaseMatrix));
            }
        }
        canvas.restore();
    }

    @Override
    public void setActive(boolean isActive) {
        super.setActive(isActive);
        if (isActive) {
            // The width is truncated to int; for example, 719.6 becomes 719.
            textView.setMaxTextWidth((int) editor.getImageRect().width());
            editor.removeView(textView);
            editor.addView(textView);
            editor.addOnLayoutChangeListener(this);
            editor.setOnMatrixChangeListener(textView);
        } else {
            editor.setOnMatrixChangeListener(null);
            editor.removeView(textView);
            editor.removeOnLayoutChangeListener(this);
        }
    }

    public void commitText() {
        editor.setOnMatrixChangeListener(null);
        textItems = textView.getLayers();
        // Unlike the sticker and draw layers, a non-null empty list still registers the layer.
        if (textItems != null) {
            for (app.text.TextLayer item : textItems) {
                item.concatMatrix(editor.getImageBaseInverseMatrix());
            }
            editor.addLayer(this);
        }
    }

    public final void applyStyle() {
        int textColor = ConfigUtil.getTextColor();
        int bgStyle = ConfigUtil.getTextBackgroundColor();
        textView.setDefaultColor(textColor);
        textView.setTextColor(textColor);
        textView.setTextAlpha(ConfigUtil.getTextAlpha());
        // A zero background value leaves the view's background colour and alpha as they were.
        if (bgStyle != 0) {
            textView.setTextBgColor(bgStyle);
            textView.setTextBgAlpha(ConfigUtil.getTextBackgroundAlpha());
        }
        textView.setTextSize(ConfigUtil.getTextSize());
        textView.setAlignment(ConfigUtil.getTextAlignment());
        textView.setTextStyle(ConfigUtil.getTextAlignStyle());
        textView.setUnderline(ConfigUtil.isTextUnderline());
        textView.setTextStrokeColor(ConfigUtil.getTextStrokeColor());
        textView.setTextStrokeWidth(ConfigUtil.getTextStrokeWidth());
        textView.setTextShadowColor(ConfigUtil.getTextShadowColor());
        textView.setTextShadowAngle(ConfigUtil.getTextShadowAngle());
        textView.setTextShadowRadius(ConfigUtil.getTextShadowRadius());
        textView.setTextBorderType(BorderShape.BorderType.fromLabel(ConfigUtil.getTextBorder()));
        textView.setTextBorderSize(ConfigUtil.getTextBorderSize());
        textView.setTextBorderColor(ConfigUtil.getTextBorderColor());
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (left != oldLeft || right != oldRight || top != oldTop || bottom != oldBottom) {
            textView.setImageMatrix(editor.getSuppMatrix());
        }
    }

    public boolean removeEmptyItems() {
        return textView.removeEmptyItems();
    }

    public void refreshStyle() {
        // Calls keepFirstItem before re-applying the stored style.
        textView.keepFirstItem();
        applyStyle();
    }

    public TextStickerView getTextView() {
        return textView;
    }


    public void setText(String text) {
        // Null or empty text leaves the view's text unchanged.
        if (!TextUtils.isEmpty(text))
            textView.setText(text);
    }

    public void setTextDrawListener(TextStickerView.TextDrawListener drawListener) {
        textView.setTextDrawListener(drawListener);
    }
}
