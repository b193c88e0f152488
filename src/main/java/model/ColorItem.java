package model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

/**
 * One swatch of ColorPickListView: its colour and whether it is the selected one. Both are
 * observable, so a bound row follows setSelected without the list being rebound.
 */
public class ColorItem {
    public final ObservableInt color;
    public final ObservableBoolean selected = new ObservableBoolean();

    public ColorItem(int color) {
        this.color = new ObservableInt(color);
    }

    public void setSelected(boolean selected) {
        this.selected.set(selected);
    }
}
