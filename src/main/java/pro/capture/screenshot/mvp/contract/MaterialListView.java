/*
 * Option-slot contract for a list backed by an ItemAdapter, with callbacks for item changes and
 * setters for position, offset and count.
 */
package pro.capture.screenshot.mvp.contract;

import java.util.List;

import lib.ui.list.ItemAdapter;
import pro.capture.screenshot.model2.CropState;

public interface MaterialListView extends OptionView {

    void bindAdapter(ItemAdapter adapter);

    void onItemAdd();
    void onItemRemove();
    void onItemMove();

    void onItemSelect();
    void onListRefresh();

    /**
     * The items are given as a list of CropState values, separately from the bound adapter.
     */
    void setItems(List<CropState> items);

    void setPosition(int pos);

    void setOffset(int pos);

    void setCount(int count);

}
