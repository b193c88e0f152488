/*
 * Progress HUD whose setProgress adds to a running total instead of replacing it, with 0 as the
 * reset.
 */
package pro.capture.screenshot.widget;

import android.content.Context;

public class ProgressHud extends com.kaopiz.kprogresshud.KProgressHUD {


    private int progress;

    public ProgressHud(Context context) {
        super(context);
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public void setProgress(int progress) {
        if (progress == 0) {
            this.progress = 0;
        } else {
            // Example: setProgress(0), then 30, then 20 shows 50.
            this.progress += progress;
        }
        super.setProgress(this.progress);
    }
}
