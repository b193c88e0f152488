/*
 * Cancelable contract for a text style, with a getter and setter for each property: color, style,
 * bold, alignment, alpha, size, stroke, shadow and background.
 */
package pro.capture.screenshot.mvp.view;

import android.text.Layout;

public interface TextStyleView extends CancelableView {

    public int getTextColor();
    public void setTextColor(int value);
    public int getTextStyle();
    public void setTextStyle(int value);
    public boolean isBold();
    public void setBold(boolean value);

    /**
     * Alignment uses Layout.Alignment values rather than an int.
     */
    public Layout.Alignment getAlignment2();
    public void setAlignment2(Layout.Alignment value);
    public int getTextAlpha();
    public void setTextAlpha(int value);
    public int getTextSize();
    public void setTextSize(int value);

    /**
     * Stroke width is the only float property.
     */
    public int getTextStrokeColor();
    public void setTextStrokeColor(int value);
    public float getTextStrokeWidth();
    public void setTextStrokeWidth(float value);

    /**
     * The shadow is described by an int angle, color and radius.
     */
    public int getTextShadowAngle();
    public void setTextShadowAngle(int value);
    public int getTextShadowColor();
    public void setTextShadowColor(int value);
    public int getTextShadowRadius();
    public void setTextShadowRadius(int value);

    public int getTextBgAlpha();
    public void setTextBgAlpha(int value);
    public int getTextBgColor();
    public void setTextBgColor(int value);
}
