/*
 * A modal, auto-width menu shown in an overlay-type window, with rows supplied by MenuItemAdapter.
 * A tap reports the position to the MenuListener, redraws the rows so their check and lock states
 * are queried again, and then closes the popup.
 */
package app.ui2;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import app.util.OverlayUtils;

final public class MenuPopup extends AutoWidthListPopup {

    public MenuPopup(Context context, String[] menuArrays, final MenuListener onMenuItemEventListener) {
        super(context);

        ListAdapter adapter = new MenuItemAdapter(context, menuArrays, onMenuItemEventListener, this);
        setModal(true);
        setAdapter(adapter);
        setOnItemClickListener((parent, view, position, id) -> {
            onMenuItemEventListener.onItemChosen(this, position);
            ((ArrayAdapter<?>) adapter).notifyDataSetChanged();
            dismiss();
        });
        setWindowLayoutType(OverlayUtils.getOverlayType());
    }

    /**
     * The anchor must be set before show, which also measures the width on its first call.
     */
    public final void showAt(View anchorView) {
        setAnchorView(anchorView);
        show();
    }

    public interface MenuListener {
        void onItemChosen(MenuPopup myPopup, int position);

        boolean isItemChecked(MenuPopup MenuPopup, int position);

        boolean isItemLocked(MenuPopup MenuPopup, int position);
    }
}
