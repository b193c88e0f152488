/*
 * RenreLixFragment implements these methods. The flag passed to captureContent chooses the whole
 * page over the marked range.
 */
package app.renrelix;

import pro.capture.screenshot.mvp.contract.BaseView;

/**
 * Actions RenreLixPresenter drives on the web capture screen.
 */
public interface RenreLixView extends BaseView {

    void loadUrlOrSearch(String question);

    void openTutorial();

    void toggleDesktopSite(boolean isDesktop);

    void setStartPosition();

    void setEndPosition();

    void clearStickyElements();

    void reloadPage();

    void openInBrowser();

    void copyUrl();

    void captureContent(boolean wholePage);
}
