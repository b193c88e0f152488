package app.ui2;

import android.content.Context;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * <p>Task progress HUD, support progress count
 */
public class CountingProgressHud extends KProgressHUD {
    public int count;

    public CountingProgressHud(Context context) {
        super(context);
    }

    /**
     * Zero resets the counter, and any other amount, negatives included, is added to it. super is
     * not called, so the HUD's own progress is not updated here.
     */
    @Override
    public void setProgress(int amount) {
        if (0 == amount) {
            count = 0;
        } else {
            count += amount;
        }
    }

    public int getCount() {
        return count;
    }
}
