/*
 * Contract notified when a preview shows or hides, plus a redo action.
 */
package pro.capture.screenshot.mvp.view;

public interface PreviewView extends BaseView {

    public void onPreviewHide();
    public void onPreviewShow();
    public void redo();
}
