/*
 * Binds a fixed position to a click callback, so each click on the attached view calls onItemClick
 * with the position captured at construction and the clicked view.
 */
package pro.capture.screenshot.click;

import android.view.View;

public final class ClickListener implements View.OnClickListener {

    public ClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(position, view);
    }

    public interface ItemClickCallback {
        void onItemClick(int p, View v);
    }

    final ItemClickCallback callback;
    final int position;
}
