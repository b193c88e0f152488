/*
 * Contract to show, hide or replace a tool's View and receive tool selection.
 */
package pro.capture.screenshot.mvp.view;

import android.view.View;

public interface ToolView extends BaseView {

    public void hideToolView(View tool);
    public void onToolSelect();
    public void replaceToolView(View tool);
    public void showToolView(View tool);
}
