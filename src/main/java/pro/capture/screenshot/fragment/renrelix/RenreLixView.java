package pro.capture.screenshot.fragment.renrelix;

import pro.capture.screenshot.mvp.view.BaseView;

/**
 * Actions the presenter asks of the web capture screen; RenreLixFragment implements them.
 */
public interface RenreLixView extends BaseView {
    void refresh();

    void openHelpVideo();

    void open(String url);

    void captureArea(boolean wholeContent);

    void setDesktopMode(boolean enable);

    void openInBrowser();

    void captureVisibleArea();

    void resetCapableView();

    void removeStickyElements();

    void copyPageUrl();

    boolean onBackPressed();
}
