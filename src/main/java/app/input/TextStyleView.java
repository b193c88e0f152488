package app.input;

import android.text.Layout;

import app.render.BorderShape;

import java.util.List;

/**
 * Text styling contract. Most properties come as int getter and setter pairs. Alignment uses
 * Layout.Alignment and stroke width a float.
 */
public interface TextStyleView extends MessageView {
    void setTextStyle(int style);

    int getTextAlpha();

    void setTextStrokeColor(int color);

    int getTextBorderSize();

    void setTextBgAlpha(int alpha);

    void setTextSize(int size);

    int getTextStrokeColor();

    Layout.Alignment getAlignment2();

    int getTextShadowAngle();

    int getTextColor();

    void setTextShadowRadius(int radius);

    int getTextBorderColor();

    int getTextBgColor();

    int getTextStyle();

    void setTextStrokeWidth(float width);

    int getTextSize();

    /**
     * Lists BorderShape.BorderType values; getTextBorderType and setTextBorderType hold a single one.
     */
    List<BorderShape.BorderType> getTextStyles();

    void setTextAlpha(int alpha);

    int getTextShadowColor();

    void clearTextBorders();

    int getTextShadowRadius();

    void setTextBorderType(BorderShape.BorderType type);

    void setTextColor(int color);

    void setTextBorderSize(int size);

    float getTextStrokeWidth();

    void setAlignment2(Layout.Alignment alignment);

    void setTextShadowAngle(int angle);

    void setTextBorderColor(int color);

    void setTextShadowColor(int color);

    int getTextBgAlpha();

    BorderShape.BorderType getTextBorderType();

    boolean isTextUnderline();

    void setTextBgColor(int color);

    void setTextUnderline(boolean underline);
}
