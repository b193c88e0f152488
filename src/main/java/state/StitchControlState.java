package state;

import androidx.databinding.BaseObservable;

import app.util.TextUtil;

import pro.capture.screenshot.R;

/**
 * Bindable state of the stitch control bar. Each setter stores its value and then notifies a
 * fixed id: direction 1, status 4, scroll mode 11. Direction 1 is vertical and 0 horizontal, as
 * the stitch editor reads them; scroll modes are 0 manual, 1 half auto, 2 full auto (the mode
 * menu's order).
 */
public class StitchControlState extends BaseObservable {
    /**
     * The status set when the bar is attached: the plain control layout.
     */
    public static final int STATUS_IDLE = 11;
    /**
     * The status while the pages scroll by themselves: the bar shows the stop title.
     */
    public static final int STATUS_SCROLLING = 12;

    public int direction = 1;
    public int scrollMode;
    public int status = STATUS_IDLE;
    public boolean saveEnabled;

    public int getDirection() {
        return this.direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
        notifyPropertyChanged(1);
    }

    public int getScrollMode() {
        return this.scrollMode;
    }

    public int getMode() {
        return this.scrollMode;
    }

    public void setScrollMode(int scrollMode) {
        this.scrollMode = scrollMode;
        notifyPropertyChanged(11);
    }

    public void setStatus(int status) {
        this.status = status;
        notifyPropertyChanged(4);
    }

    /**
     * Any status other than idle swaps the direction and mode buttons for the title.
     */
    public boolean isFlipLayout() {
        return this.status != STATUS_IDLE;
    }

    /**
     * Saving needs at least two images; no view of the bar reads it yet.
     */
    public void setSaveEnabled(boolean saveEnabled) {
        this.saveEnabled = saveEnabled;
    }

    public static String directionIcon(int direction) {
        return direction == 1 ? "gmd_swap_horiz" : "gmd_swap_vert";
    }

    public static String modeIcon(int mode) {
        switch (mode) {
            case 1:
                return "gmd_vertical_align_bottom";
            case 2:
                return "gmd_autorenew";
            default:
                return "gmd_touch_app";
        }
    }

    public static String modeText(int mode) {
        switch (mode) {
            case 1:
                return TextUtil.getResString(R.string.scroll_half_auto);
            case 2:
                return TextUtil.getResString(R.string.scroll_full_auto);
            default:
                return TextUtil.getResString(R.string.scroll_manual);
        }
    }

    /**
     * The title (the stop-scroll button) only has a use in the automatic modes.
     */
    public static boolean hasTitle(int mode) {
        return mode != 0;
    }
}
