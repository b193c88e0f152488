package option;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

/**
 * The rows of a single-choice dialog: each row shows its option with a check mark from isChecked
 * and greyed out when isDisabled. A disabled row can still be picked, so the caller decides what
 * picking it does.
 */
public abstract class OptionListDialog extends ArrayAdapter<String> {

    public OptionListDialog(Context context, String[] options) {
        super(context, 0, options);
    }

    public abstract boolean isChecked(OptionListDialog list, int which);

    public abstract boolean isDisabled(OptionListDialog list, int which);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The text sits in a plain frame, so the list's own choice state does not override the
        // check mark given by isChecked.
        FrameLayout row = (FrameLayout) convertView;
        if (row == null) {
            row = new FrameLayout(getContext());
            CheckedTextView text = new CheckedTextView(getContext());
            TypedValue value = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.listChoiceIndicatorSingle, value, true);
            text.setCheckMarkDrawable(value.resourceId);
            int padding = (int) (24 * getContext().getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding / 2, padding, padding / 2);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.addView(text);
        }
        CheckedTextView text = (CheckedTextView) row.getChildAt(0);
        text.setText(getItem(position));
        text.setChecked(isChecked(this, position));
        text.setEnabled(!isDisabled(this, position));
        return row;
    }
}
