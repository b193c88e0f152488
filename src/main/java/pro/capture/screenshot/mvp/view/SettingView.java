/*
 * Contract to check items by id, set level and mode, and show settings.
 */
package pro.capture.screenshot.mvp.view;

public interface SettingView extends BaseView {

    public void setChecked(int id, boolean checked);
    public void setLevel(int level);
    public void setMode(int mode);
    public void showSettings();
}
