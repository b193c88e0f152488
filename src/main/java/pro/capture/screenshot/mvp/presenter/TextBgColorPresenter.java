/*
 * Edits the background color and alpha behind text. The model's color mirrors the view's
 * background color, and its progress holds the background alpha. The reset button, the alpha
 * slider, the color dialog and applyColor each update the view and then the model.
 */
package pro.capture.screenshot.mvp.presenter;

import android.graphics.Color;
import android.view.View;

import com.bravolia.module.kernel.widget.colorpicker.ColorPickListView;

import com.base.module.kernel.widget.colorpicker.ColorPickerDialog;

import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.view.TextBgView;

import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.BubbleSeekBar;

public class TextBgColorPresenter extends EditPresenter<TextBgView, EditModel> implements ColorPickerDialog.OnColorPickListener,
        ColorPickListView.OnColorChangeListener, BubbleSeekBar.OnProgressChangedListener {

    public TextBgColorPresenter(TextBgView view) {
        super(view, new EditModel().setColor(view.getBgColor())
                .setProgress(view.getBgAlpha()));
    }

    @Override
    public void onClick(View v) {
        if (!isViewAttached()) {
            return;
        }

        int id = v.getId();
        // Reset makes the background transparent and then reads the alpha back from the view, so
        // the model matches whatever alpha the view now reports.
        if (id == R.id.cpv_colorize_rest) {
            view.setBgColor(Color.TRANSPARENT);
            model.setColor(Color.TRANSPARENT)
                    .setProgress(view.getBgAlpha());
        }
    }

    @Override
    public void onStartTrackingTouch(BubbleSeekBar bar, int progress, float progressFloat) {
    }

    @Override
    public void onProgressChanged(BubbleSeekBar bar, int progress, float progressFloat) {
    }

    @Override
    public void onStopTrackingTouch(BubbleSeekBar bar, int progress, float progressFloat) {
        if (!isViewAttached()) {
            return;
        }
        // The slider sets alpha only and leaves the color unchanged.
        model.setProgress(progress);
        view.setBgAlpha(progress);
    }

    @Override
    public void onColorPickStart(int color) {
    }

    @Override
    public void onColorPicked(int callerId, int color) {
        // A dialog pick uses the alpha carried by the picked color.
        applyColor(color, false);
    }

    @Override
    public void applyColor(int color, boolean forceAlpha) {
        if (!isViewAttached()) {
            return;
        }

        int alpha;
        if (forceAlpha) {
            // With forceAlpha the current background alpha is kept, except that 0 becomes 255.
            // Example: after the background was cleared to alpha 0, choosing a color makes it
            // fully visible.
            alpha = view.getBgAlpha() == 0 ? 255 : view.getBgAlpha();
        } else {
            alpha = Color.alpha(color);
        }

        // reset alpha
        color = (color | 0xFF000000);

        // Example: 0x4000FF00 with forceAlpha false gives alpha 64 and color 0xFF00FF00. The model
        // stores 64 as its progress.
        view.setBgColor(color);
        view.setBgAlpha(alpha);
        model.setColor(color).setProgress(alpha);
    }
}
