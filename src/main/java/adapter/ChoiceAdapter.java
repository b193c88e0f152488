package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

/**
 * Single-choice list for a dialog. Each row's check mark and lock come from the subclass, not from
 * the list's own choice state, so the mark shows the stored choice and a locked row shows a lock.
 */
public abstract class ChoiceAdapter extends ArrayAdapter<String> {

    public ChoiceAdapter(Context context, String[] items) {
        super(context, android.R.layout.simple_list_item_single_choice, android.R.id.text1, items);
    }

    public abstract boolean isItemChecked(ChoiceAdapter adapter, int position);

    public abstract boolean isItemLocked(ChoiceAdapter adapter, int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row sits in a plain frame: the dialog's ListView only sets the check mark of
        // Checkable rows, so it cannot override the mark set here.
        FrameLayout row = (FrameLayout) convertView;
        if (row == null) {
            row = new FrameLayout(getContext());
            row.addView(LayoutInflater.from(getContext())
                    .inflate(android.R.layout.simple_list_item_single_choice, row, false));
        }
        CheckedTextView text = (CheckedTextView) row.getChildAt(0);
        text.setText(getItem(position));
        text.setChecked(isItemChecked(this, position));
        text.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                isItemLocked(this, position) ? android.R.drawable.ic_lock_lock : 0, 0);
        return row;
    }
}
