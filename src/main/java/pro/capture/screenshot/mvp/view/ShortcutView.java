/*
 * Contract receiving a ready event and shortcut add, update and remove events.
 */
package pro.capture.screenshot.mvp.view;

public interface ShortcutView extends BaseView {

    public void onReady();
    public void onShortcutAdd();
    public void onShortcutUpdate();
    public void onShortcutRemove();
}
