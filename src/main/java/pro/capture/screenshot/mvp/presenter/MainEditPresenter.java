/*
 * Routes clicks on menu controls to the matching MenuView call, and does nothing once the view is
 * detached.
 */
package pro.capture.screenshot.mvp.presenter;

import android.view.View;

import pro.capture.screenshot.R;
import pro.capture.screenshot.component.badge.QBadgeView;
import pro.capture.screenshot.mvp.model.ImageEditModel;
import pro.capture.screenshot.mvp.view.MenuView;

public class MainEditPresenter extends EditPresenter<MenuView, ImageEditModel> {

    public MainEditPresenter(MenuView view, ImageEditModel model) {
        super(view, model);
    }

    @Override
    public void onClick(View v) {
        // Skips all handling when isViewAttached reports false, so no view call is made after
        // detach.
        if (!isViewAttached()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iw:
                view.showMenu();
                break;
            case R.id.iz:
                view.onMenuOpen();
                break;
            case R.id.j1:
                view.onMenuClose();
                break;
            case R.id.j2:
                view.onMenuReset();
                break;
            case R.id.j3:
                view.onMenuSelect();
                break;
            case R.id.j4:
                view.hideMenu();
                break;
            default:
                // clicks inside a badge wrapper are handled as clicks on the wrapper
                if (v.getParent() instanceof QBadgeView.BadgeContainer) {
                    // The recursion climbs one parent at a time. It stops at the first parent
                    // whose id matches a case, or whose own parent is not a badge container.
                    onClick((View) v.getParent());
                }
                break;
        }
    }
}
