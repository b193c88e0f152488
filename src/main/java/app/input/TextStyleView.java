package app.input;

import android.text.Layout;

import app.render.BorderShape;

import java.util.List;

/**
 * Text styling contract. Most properties come as int getter and setter pairs. Alignment uses
 * Layout.Alignment and line spacing a float multiplier.
 */
public interface TextStyleView extends MessageView {
    void setTextStyle(int size);

    int getTextAlpha();

    void setTextStrokeColor(int spacing);

    int getTextBorderSize();

    void setTextBgAlpha(int paddingTop);

    void setTextSize(int paddingBottom);

    int getTextStrokeColor();

    Layout.Alignment getAlignment2();

    int getTextShadowAngle();

    int getTextColor();

    void setTextShadowRadius(int color);

    int getTextBorderColor();

    int getTextBgColor();

    int getTextStyle();

    void setTextStrokeWidth(float multiplier);

    int getTextSize();

    /**
     * Lists BorderShape.BorderType values; getTextBorderType and setTextBorderType hold a single one.
     */
    List<BorderShape.BorderType> getTextBorderTypes();

    void setTextAlpha(int style);

    int getTextShadowColor();

    void clearTextBorders();

    int getTextShadowRadius();

    void setTextBorderType(BorderShape.BorderType borderChildType);

    void setTextColor(int maxWidth);

    void setTextBorderSize(int color);

    float getTextStrokeWidth();

    void setAlignment2(Layout.Alignment alignment);

    void setTextShadowAngle(int maxLines);

    void setTextBorderColor(int color);

    void setTextShadowColor(int width);

    int getTextBgAlpha();

    BorderShape.BorderType getTextBorderType();

    boolean isTextUnderline();

    void setTextBgColor(int width);

    void setTextUnderline(boolean bold);
}
