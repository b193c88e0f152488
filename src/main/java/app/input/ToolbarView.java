/*
 * Toolbar contract: show, hide, toggle, recolor and refresh, with MessageView actions.
 */
package app.input;

public interface ToolbarView extends MessageView {
    void showToolbar();

    void setToolbarColor(int color);

    void hideToolbar();

    void toggleToolbar();

    void refreshToolbar();
}
