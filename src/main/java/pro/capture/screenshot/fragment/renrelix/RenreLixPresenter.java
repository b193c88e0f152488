/*
 * Presenter for a page-capture screen that turns search text, toolbar clicks and overflow-menu
 * choices into calls on RenreLixView. The back, query, click and menu-item handlers first check
 * that the view is still attached, because BasePresenter.detach nulls it on ON_DESTROY, and do
 * nothing once it is gone.
 */
package pro.capture.screenshot.fragment.renrelix;

import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import pro.capture.screenshot.R;
import pro.capture.screenshot.mvp.presenter.BasePresenter;
import pro.capture.screenshot.widget.search.SearchViewLayout;

public class RenreLixPresenter extends BasePresenter<RenreLixView> implements SearchViewLayout.OnSearchListener, PopupMenu.OnMenuItemClickListener {
    public PopupMenu popupMenu;

    public RenreLixPresenter(RenreLixView view) {
        super(view);
    }

    @Override
    public void showMenu(View anchor) {
        // The popup is built and inflated on the first call and then reused, so later calls only
        // show it and keep the anchor from that first call.
        if (popupMenu == null) {
            popupMenu = new PopupMenu(anchor.getContext(), anchor);
            popupMenu.inflate(R.menu.menu_web_cap);
            popupMenu.setOnMenuItemClickListener(this);
        }
        popupMenu.show();
    }

    @Override
    public void onBackClick(View view) {
        if (!isViewAttached()) {
            return;
        }
        this.view.onBackPressed();
    }

    @Override
    public void onQueryTextChanged(String newText) {
        if (!isViewAttached()) {
            return;
        }
        // Null or empty text is ignored, so clearing the search box opens nothing, while each
        // non-empty change calls open.
        if (!TextUtils.isEmpty(newText)) {
            this.view.open(newText);
        }
    }

    @Override
    public void onClick(View v) {
        if (!isViewAttached()) {
            return;
        }
        switch (v.getId()) {
            case R.id.web_cap_clear_sticky:
                view.removeStickyElements();
                break;
            case R.id.web_cap_start_pos:
                view.resetCapableView();
                break;
            case R.id.web_cap_end_pos:
                view.captureVisibleArea();
                break;
            case R.id.web_cap_page:
                view.captureArea(true);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (!isViewAttached()) {
            // Returning true marks the item as handled even when the view is gone.
            return true;
        }
        switch (item.getItemId()) {
            case R.id.refresh:
                view.refresh();
                break;
            case R.id.copy:
                view.copyPageUrl();
                break;
            case R.id.default_browser:
                view.openInBrowser();
                break;
            case R.id.desk_site:
                // The checked state is flipped first and then read back, so desktop mode follows
                // the new state: an unchecked item becomes checked and passes true.
                item.setChecked(!item.isChecked());
                view.setDesktopMode(item.isChecked());
                break;
        }
        return true;
    }
}
