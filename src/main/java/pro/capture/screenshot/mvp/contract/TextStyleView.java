/*
 * Text styling contract on top of task dispatch: each of the thirteen getters, covering alignment,
 * colour, style, size, bold, alpha, stroke, background and shadow, has a matching setter of the
 * same type.
 */
package pro.capture.screenshot.mvp.contract;

import android.text.Layout;

public interface TextStyleView extends TaskView {

    /**
     * Alignment uses android.text.Layout.Alignment, and stroke width is the only float property;
     * every other style value except bold is an int.
     */
    Layout.Alignment getAlignment2();
    int getTextColor();
    int getTextStyle();
    int getTextSize();
    boolean isBold();
    int getTextAlpha();
    int getTextStrokeColor();
    float getTextStrokeWidth();
    int getTextBgColor();
    int getTextBgAlpha();
    int getTextShadowColor();
    int getTextShadowRadius();
    int getTextShadowAngle();

    void setAlignment2(Layout.Alignment align);

    void setTextColor(int color);

    void setTextStyle(int style);

    void setTextSize(int size);

    void setBold(boolean value);

    void setTextAlpha(int alpha);

    void setTextStrokeColor(int color);

    void setTextStrokeWidth(float size);

    void setTextBgColor(int color);

    void setTextBgAlpha(int alpha);

    void setTextShadowColor(int color);

    void setTextShadowRadius(int radius);

    void setTextShadowAngle(int angle);

}
