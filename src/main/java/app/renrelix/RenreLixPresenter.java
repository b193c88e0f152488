/*
 * Receives search submissions, capture button clicks and overflow menu picks, and forwards each
 * one to the attached RenreLixView. Every handler except showMenu does nothing once the view is
 * detached.
 */
package app.renrelix;

import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import app.capture.listener.BasePresenter;

import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.search.SearchViewLayout;

import androidx.appcompat.widget.PopupMenu;

public class RenreLixPresenter extends BasePresenter<RenreLixView> implements SearchViewLayout.SearchListener, PopupMenu.OnMenuItemClickListener {

    /**
     * Built on the first showMenu and reused after that, so the desktop-site check state carries
     * over between openings.
     */
    public PopupMenu popupMenu;

    public RenreLixPresenter(RenreLixView view) {
        super(view);
    }

    @Override
    public void showMenu(View clickView) {
        if (popupMenu == null) {
            popupMenu = new PopupMenu(clickView.getContext(), clickView);
            popupMenu.inflate(R.menu.menu_web_cap);
            popupMenu.setOnMenuItemClickListener(this);
        }
        popupMenu.show();
    }

    @Override
    public void onTutorialClick(View view) {
        if (!isViewAttached()) {
            return;
        }
        this.view.openTutorial();
    }

    @Override
    public void onSearchSubmit(String searchQuestion) {
        if (!isViewAttached()) {
            return;
        }
        // Empty queries are dropped here before reaching the view.
        if (!TextUtils.isEmpty(searchQuestion)) {
            view.loadUrlOrSearch(searchQuestion);
        }
    }

    @Override
    public void onClick(View view) {
        if (!isViewAttached()) {
            return;
        }
        int id = view.getId();
        // Each button maps to a view action; web_cap_page captures the whole page, while
        // web_cap_end_pos captures from the start mark set by web_cap_start_pos.
        if (id == R.id.web_cap_clear_sticky) {
            this.view.clearStickyElements();
        } else if (id == R.id.web_cap_start_pos) {
            this.view.setStartPosition();
        } else if (id == R.id.web_cap_end_pos) {
            this.view.setEndPosition();
        } else if (id == R.id.web_cap_page) {
            this.view.captureContent(true);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (!isViewAttached()) {
            // Returns true even when detached, so the click still counts as handled.
            return true;
        }
        int id = item.getItemId();
        if (id == R.id.refresh) {
            view.reloadPage();
        } else if (id == R.id.copy) {
            view.copyUrl();
        } else if (id == R.id.default_browser) {
            view.openInBrowser();
        } else if (id == R.id.desk_site) {
            // The check state is flipped first and the new value passed on: an unchecked item
            // becomes checked and toggleDesktopSite(true) runs.
            item.setChecked(!item.isChecked());
            view.toggleDesktopSite(item.isChecked());
        }
        return true;
    }
}
