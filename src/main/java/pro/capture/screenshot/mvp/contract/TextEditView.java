/*
 * Text editing contract with task dispatch and option slots, where getters return size, font name,
 * colour and alignment.
 */
package pro.capture.screenshot.mvp.contract;

public interface TextEditView extends TaskView, OptionView {

    int getTextSize2();

    String getFontName();
    int getTextColor2();

    int getTextAlign();

    void setText2(String text);

    /**
     * The setters take indexes, not values, except setText2, which takes the text itself; there is
     * no setter for the font name.
     */
    void setTextSizeIndex(int size);

    void setTextColorIndex(int color);

    void setTextAlignIndex(int align);

}
