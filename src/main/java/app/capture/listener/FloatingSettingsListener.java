/*
 * Routes switch, click and seek-bar events from the floating-button style screen into a
 * FloatingStyleViewModel and a ToggleView. Switches and clicks flip the model's auto-hide and
 * locked flags, while seek-bar progress goes straight to the view. The click and seek handlers do
 * nothing once the view is detached; the switch handler has no such check.
 */
package app.capture.listener;

import android.view.View;
import android.widget.CompoundButton;

import app.input.ToggleView;

import viewmodel.FloatingStyleViewModel;

import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.BubbleSeekBar;

public class FloatingSettingsListener extends BasePresenter<ToggleView>
        implements BubbleSeekBar.OnProgressChangedListener, CompoundButton.OnCheckedChangeListener {
    public FloatingStyleViewModel settings;

    public FloatingSettingsListener(ToggleView view, FloatingStyleViewModel setings) {
        super(view);
        this.settings = setings;
    }

    @Override
    public void onStartTrackingTouch(BubbleSeekBar bubbleSeekBar, int i, float v) {

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The view is told the new state first, keyed by the switch's id, before the model is
        // updated for the two switches handled below. Any other switch id reaches only the view.
        view.setEnabledState(compoundButton.getId(), b);

        int id = compoundButton.getId();
        if (id == R.id.auto_hide_switch) {
            settings.setAutoHide(b);
        } else if (id == R.id.floating_lock_switch) {
            settings.setLocked(b);
        }
    }

    @Override
    public void onClick(View v) {
        if (!isViewAttached()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.floating_color) {
            view.showLoading();
        } else if (id == R.id.floating_auto_hide) {
            // Each click inverts the model's current observable value, so autoHide true becomes
            // false and the reverse.
            settings.setAutoHide(!settings.autoHide.get());
        } else if (id == R.id.floating_lock) {
            settings.setLocked(!settings.locked.get());
        }

    }

    @Override
    public void onStopTrackingTouch(BubbleSeekBar bubbleSeekBar, int i, float v) {

    }

    @Override
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v) {
        if (!isViewAttached()) {
            return;
        }
        int id = bubbleSeekBar.getId();
        if (id == R.id.floating_alpha_seek) {
            view.setColor(i);
        } else if (id == R.id.floating_size_seek) {
            view.setVisibility(i);
        }

    }
}
