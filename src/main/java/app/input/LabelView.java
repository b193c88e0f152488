package app.input;

/**
 * Label with visibility and messaging, plus text, title and length limits.
 */
public interface LabelView extends VisibilityView, MessageView {
    void setTextSize2(int size);

    int getTextColor2();

    void setTitle(String title);

    int getMaxLength();

    int getCount2();

    String getText();

    void setMaxLength(int maxLength);

    void setSpacing(int spacing);
}
