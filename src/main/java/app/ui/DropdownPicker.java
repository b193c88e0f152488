/*
 * Shows a modal list popup of cursor rows and mirrors the chosen row's display name in a separate
 * text view. Callers must set the adapter and bind the display view before any selection or click,
 * since updateSelection and the click handler use both fields directly. A row click, or a call to
 * setSelectedPosition, goes through updateSelection. It dismisses the popup, reads the row into a
 * BucketFilter and updates the text. Clicks are then passed on to the external listener.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.TextView;

import pro.capture.screenshot.R;

import model.BucketFilter;
import androidx.appcompat.widget.ListPopupWindow;

/**
 * Wrapper for a cursor-backed list popup window.
 */
public class DropdownPicker {
    public CursorAdapter adapter;
    public TextView anchorView;
    public AdapterView.OnItemSelectedListener itemSelectedListener;
    public ListPopupWindow popup;

    public DropdownPicker(Context context) {
        popup = new ListPopupWindow(context, null, R.attr.listPopupWindowStyle);
        popup.setModal(true);

        // customize list popup
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are given in dp and scaled to pixels. At density 2.0 the popup is 432px wide,
        // shifted 32px right and 96px up.
        int width = (int) (216 /* dp */ * density);
        popup.setContentWidth(width);
        popup.setHorizontalOffset((int) (16 /* dp */ * density));
        popup.setVerticalOffset((int) (-48 /* dp */ * density));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                updateSelection(parent.getContext(), position);
                if (itemSelectedListener != null) {
                    itemSelectedListener.onItemSelected(parent, view, position, id);
                }
            }
        });
    }

    public final void updateSelection(Context context, int selectedPosition) {
        popup.dismiss();

        // update display values
        Cursor c = adapter.getCursor();
        // fall back to the first row when the position is out of range
        selectedPosition = selectedPosition >= c.getCount() || selectedPosition < 0 ? 0
                : selectedPosition;
        c.moveToPosition(selectedPosition);
        String title = BucketFilter.fromCursor(c).getDisplayName(context);

        // bindDisplayView hides the view at first. The first selection fades it in over the system
        // long animation time, and later selections only change the text.
        if (anchorView.getVisibility() != View.VISIBLE) {
            anchorView.setAlpha(0f);
            anchorView.setVisibility(View.VISIBLE);
            anchorView.setText(title);

            // animate in
            anchorView.animate()
                .alpha(1f)
                .setDuration(context.getResources()
                        .getInteger(android.R.integer.config_longAnimTime))
                .start();
        } else {
            anchorView.setText(title);
        }
    }

    public void setAdapter(CursorAdapter adapter) {
        popup.setAdapter(adapter);
        this.adapter = adapter;
    }

    public void setItemSelectedListener(
                AdapterView.OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    public void setAnchorView(View anchorView) {
        popup.setAnchorView(anchorView);
    }

    /**
     * Index 2 of getCompoundDrawables is the right-side drawable. It is tinted with the theme's
     * album_element_color, or 0 if the theme lacks that attribute.
     */
    public void bindDisplayView(TextView anchorView) {
        this.anchorView = anchorView;

        // Set a tint for the callout indicator
        Drawable calloutIndicatorDrawable = anchorView.getCompoundDrawables()[2];
        TypedArray a = anchorView.getContext().getTheme()
                .obtainStyledAttributes(new int[]{R.attr.album_element_color});
        int color = a.getColor(0, 0);
        a.recycle();
        calloutIndicatorDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);

        this.anchorView.setVisibility(View.GONE);
        this.anchorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int parentItemHeight = v.getResources()
                        .getDimensionPixelSize(R.dimen.album_item_height);
                // Popup height is capped at six rows. With 120px rows, 4 items give 480px, and 10
                // items give 720px.
                int maxHeight = parentItemHeight * 6;
                int selectedHeight = adapter.getCount() > 6
                        ? maxHeight : parentItemHeight * adapter.getCount();
                popup.setHeight(selectedHeight);
                popup.show();
            }
        });
        // Lets a press-and-drag on the view open the popup and pick a row in one gesture.
        this.anchorView.setOnTouchListener(popup.createDragToOpenListener(this.anchorView));
    }

    /** Updates the popup's highlighted selection and display view */
    public void setSelectedPosition(Context context, int position) {
        // updateSelection also dismisses the popup, so this call highlights the row and refreshes
        // the text.
        popup.setSelection(position);
        updateSelection(context, position);
    }
}
