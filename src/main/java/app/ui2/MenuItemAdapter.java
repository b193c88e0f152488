/*
 * Builds each menu row from the item text. For every position it asks the MenuListener whether the
 * row's radio button is checked and whether its lock icon shows.
 */
package app.ui2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;

import pro.capture.screenshot.R;

public final class MenuItemAdapter extends ArrayAdapter<String> {
    private final MenuPopup menuPopup;
    private final MenuPopup.MenuListener listener;

    public MenuItemAdapter(Context context, String[] items, MenuPopup.MenuListener listener, MenuPopup menuPopup) {
        super(context, R.layout.item_list_popup_text, R.id.list_popup_text, items);
        this.listener = listener;
        this.menuPopup = menuPopup;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = super.getView(position, convertView, parent);

        // The row layout must contain both views. State is re-read on every getView, so
        // notifyDataSetChanged refreshes it.
        RadioButton radioButton = itemView.findViewById(R.id.list_popup_radio);
        View lockView = itemView.findViewById(R.id.list_popup_locker);

        radioButton.setChecked(listener.isItemChecked(menuPopup, position));
        lockView.setVisibility(listener.isItemLocked(menuPopup, position) ? View.VISIBLE : View.GONE);

        return itemView;
    }
}
