package pro.capture.screenshot.mvp.view;

/**
 * Host of the save screen: open the saved image, share it (chooser or one app by package name),
 * go home, or save it (the save button passes false; the flag is the host's to define).
 */
public interface SaveActivityView extends BaseView {

    void openImage();

    void share();

    void shareTo(String appName, String packageName);

    void goHome();

    void save(boolean flag);
}
