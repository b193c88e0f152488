/*
 * Keeps a set of capture options in an EffectModel, seeded from AppSettings, and updates it from
 * check-box changes and clicks routed to this presenter. The grayscale flag acts as a gate: while
 * it is set, the toggle clicks and the level dialog do nothing, and the r7 click reports progress
 * to the view instead of starting a save. A level picked in the dialog is written back through
 * applyChoice.
 */
package pro.capture.screenshot.mvp.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;

import pro.capture.screenshot.R;
import pro.capture.screenshot.mvp.model.EffectModel;
import pro.capture.screenshot.mvp.view.SaveView;
import pro.capture.screenshot.service.Sensitivity;
import app.util.DialogUtil;
import pro.capture.screenshot.util.AppSettings;

public class StartCapturePresenter extends BasePresenter<SaveView>
        implements CompoundButton.OnCheckedChangeListener {

    /**
     * Public so callers read the same flags the presenter changes; sepia and invert start true,
     * and the rest copy the stored settings at construction.
     */
    public final EffectModel captureOptions;

    private final Context mContext;

    public StartCapturePresenter(Context context, SaveView view) {
        super(view);
        mContext = context;
        captureOptions = new EffectModel().setSepia(true).setInvert(true)
                .setGrayscale(AppSettings.isCaptureSuccessSound(context))
                .setBlur(AppSettings.isShakeToCapture())
                .setSharpen(AppSettings.isCaptureFloatEnabled())
                .setVignette(AppSettings.isCaptureEdgeSwipe())
                .setLevelIndex(AppSettings.getCaptureSensitivity())
                .setBrightnessEnabled(AppSettings.isSaveAutoHideFloatBall());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any other id leaves the model unchanged.
        switch (buttonView.getId()) {
            case R.id.r9:
                captureOptions.setBlur(isChecked);
                break;
            case R.id.ni:
                captureOptions.setSharpen(isChecked);
                break;
            case R.id.nk:
                captureOptions.setVignette(isChecked);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // With no attached view, every click is dropped, even toggles that only touch the model.
        if (!isViewAttached())
            return;
        // Read once before the switch, so the guards below all test the same value.
        boolean isChanging = captureOptions.grayscale.get();
        switch (view.getId()) {
            case R.id.r7:
                if (captureOptions.grayscale.get()) {
                    this.view.onSaveProgress();
                } else {
                    this.view.onSaveStart();
                }
                break;
            case R.id.g0:
                this.view.onSaveDone();
                break;
            case R.id.nh:
                if (isChanging)
                    return;
                captureOptions.setSharpen(!captureOptions.sharpen.get());
                break;
            case R.id.nj:
                if (isChanging)
                    return;
                captureOptions.setVignette(!captureOptions.vignette.get());
                break;
            case R.id.nc:
                // The dialog opens only while vignette is on, preselecting the row given by
                // getStrengthLevel().
                if (isChanging || !captureOptions.vignette.get())
                    return;
                DialogUtil.showSingleChoiceDialog(mContext, mContext.getString(R.string.b8u),
                        mContext.getResources().getTextArray(R.array.f),
                        captureOptions.getStrengthLevel(), (dialog, position) -> {
                            applyChoice(dialog, position);
                        });
                break;
            default:
                break;
            case R.id.r8:
                if (isChanging)
                    return;
                captureOptions.setBlur(!captureOptions.blur.get());
                break;
        }
    }

    private void applyChoice(DialogInterface dialog, int position) {
        // position indexes Sensitivity.values() in declaration order, so the dialog's array must
        // follow that order; position 0 stores the first constant's threshold, not the number 0.
        captureOptions.setLevelIndex(Sensitivity.values()[position].getThreshold());
        dialog.dismiss();
    }
}
