package pro.capture.screenshot.binding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.capture.listener.BasePresenter;
import app.screenshot.model.IconItem;

import pro.capture.screenshot.model2.MenuItem2;
import pro.capture.screenshot.mvp.contract.BaseView;

/**
 * Hands the older MenuItem2 lists and presenters of this package's bindings to HorizontalSelectView,
 * which takes IconItems and the program's presenters.
 */
final class SelectViewAdapters {

    private SelectViewAdapters() {
    }

    /**
     * Each IconItem takes the menu item's id as its position (the id the presenter then receives)
     * and shares the menu item's observable states, so later changes to the menu item show up.
     */
    static List<IconItem> toIconItems(List<MenuItem2> items) {
        if (items == null) {
            return null;
        }
        List<IconItem> iconItems = new ArrayList<>(items.size());
        for (MenuItem2 item : items) {
            IconItem iconItem = new IconItem(item.id, new IconItem.DrawableIcon(item.icon.getDrawable2()), item.title);
            iconItem.lockState = item.checked;
            iconItem.visibleState = item.enabled;
            iconItem.hiddenState = item.visible;
            iconItems.add(iconItem);
        }
        return iconItems;
    }

    /**
     * The select view only passes clicks on to its presenter, so the older presenter is wrapped
     * as one. A null presenter stays null.
     */
    static BasePresenter<?> toPresenter(final View.OnClickListener presenter) {
        if (presenter == null) {
            return null;
        }
        return new BasePresenter<BaseView>(null) {
            @Override
            public void onClick(View v) {
                presenter.onClick(v);
            }
        };
    }
}
