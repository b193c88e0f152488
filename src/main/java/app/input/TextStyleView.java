package app.input;

import android.text.Layout;

import app.render.BorderShape;

import java.util.List;

/**
 * Text styling contract. Most properties come as int getter and setter pairs. Alignment uses
 * Layout.Alignment and line spacing a float multiplier.
 */
public interface TextStyleView extends MessageView {
    void setFontSize(int size);

    int getLineCount();

    void setLetterSpacing(int spacing);

    int getPaddingTop();

    void setPaddingTop(int paddingTop);

    void setPaddingBottom(int paddingBottom);

    int getShadowColor();

    Layout.Alignment getAlignment2();

    int getShadowRadius();

    int getTextWidth();

    void setTextColor2(int color);

    int getTextHeight();

    int getTextSize2();

    int getMaxLines();

    void setLineSpacingMultiplier(float multiplier);

    int getLetterSpacing();

    /**
     * Lists BorderShape.BorderType values; getTextSpan and setTextSpan hold a single one.
     */
    List<BorderShape.BorderType> getTextStyles();

    void setTextStyle2(int style);

    int getFontSize();

    void refreshLayout();

    int getLineSpacing();

    void setTextSpan(BorderShape.BorderType borderChildType);

    void setMaxWidth(int maxWidth);

    void setShadowColorValue(int color);

    float getLineSpacingMultiplier();

    void setAlignment2(Layout.Alignment alignment);

    void setMaxLines(int maxLines);

    void setOutlineColor(int color);

    void setOutlineWidth(int width);

    int getOutlineColor();

    BorderShape.BorderType getTextSpan();

    boolean isBold();

    void setTextWidth(int width);

    void setBold(boolean bold);
}
