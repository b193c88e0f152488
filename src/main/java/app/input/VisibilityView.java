package app.input;

/**
 * Visibility and enabled state, each keyed by an integer type.
 */
public interface VisibilityView extends BaseView {
    boolean isVisible(int type);

    void setVisible(int type);

    void setEnabled(int type);

    boolean isEnabled(int type);
}
