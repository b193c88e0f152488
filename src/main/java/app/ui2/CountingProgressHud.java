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
     * Zero resets the counter, and any other amount, negatives included, is added to it. The HUD's
     * own progress is then set to the counter.
     */
    @Override
    public void setProgress(int amount) {
        if (0 == amount) {
            count = 0;
        } else {
            count += amount;
        }
        super.setProgress(count);
    }

    public int getCount() {
        return count;
    }
}
