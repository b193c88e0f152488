/*
 * Routes style settings between their widgets, the view and FloatingStyleModel. A finished seek
 * sets alpha or size on the view, a switch change goes to both the view and the model, and a click
 * opens the color picker or toggles auto-hide or lock in the model.
 */
package pro.capture.screenshot.mvp.presenter;

import android.view.View;
import android.widget.CompoundButton;

import pro.capture.screenshot.R;
import pro.capture.screenshot.mvp.model.FloatingStyleModel;
import pro.capture.screenshot.mvp.view.FloatingStyleView;
import pro.capture.screenshot.widget.BubbleSeekBar;

public class FloatingStylePresenter extends BasePresenter<FloatingStyleView> implements
        BubbleSeekBar.OnSeekListener, CompoundButton.OnCheckedChangeListener {
    public FloatingStyleModel styleModel;

    public FloatingStylePresenter(FloatingStyleView view, FloatingStyleModel styleModel) {
        super(view);
        this.styleModel = styleModel;
    }

    /**
     * Only the finished seek is acted on, so intermediate values during a drag are not applied.
     */
    @Override
    public void onSeekChanged(BubbleSeekBar seekBar, int progress, float progressFloat) {

    }

    @Override
    public void onSeekStart(BubbleSeekBar seekBar, int progress, float progressFloat) {

    }

    @Override
    public void onSeekFinished(BubbleSeekBar seekBar, int progress, float progressFloat) {
        if (!isViewAttached()) {
            return;
        }
        switch (seekBar.getId()) {
            case R.id.floating_alpha_seek:
                view.setFloatingAlpha(progress);
                break;
            case R.id.floating_size_seek:
                view.setFloatingSize(progress);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The view hears every switch change, including IDs the switch below ignores; only
        // auto-hide and lock are also written to the model.
        view.onSwitchChanged(buttonView.getId(), isChecked);
        switch (buttonView.getId()) {
            case R.id.auto_hide_switch:
                styleModel.setAutoHide(isChecked);
                break;
            case R.id.floating_lock_switch:
                styleModel.setLocked(isChecked);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (!isViewAttached()) {
            return;
        }
        switch (v.getId()) {
            case R.id.floating_color:
                view.showColorPicker();
                break;
            case R.id.floating_auto_hide:
                // Each click writes the negation of the value read through
                // styleModel.autoHide.k(); the lock case below does the same with locked.
                styleModel.setAutoHide(!styleModel.autoHide.k());
                break;
            case R.id.floating_lock:
                styleModel.setLocked(!styleModel.locked.k());
                break;
            default:
                break;
        }
    }
}
