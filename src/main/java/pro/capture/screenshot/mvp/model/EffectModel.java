/*
 * Holds image effect toggles and a strength level for bound views. setLevelIndex stores the raw
 * level and then derives a display label from it through getStrengthLevel. The label therefore
 * follows the level only when the level goes through that setter; writing levelIndex directly
 * leaves levelLabel stale.
 */
package pro.capture.screenshot.mvp.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import pro.capture.screenshot.R;
import pro.capture.screenshot.service.Sensitivity;
import pro.capture.screenshot.util.AppSettings;
import pro.capture.screenshot.util.SystemUtils;

public class EffectModel {

    public final ObservableBoolean grayscale = new ObservableBoolean();
    public final ObservableBoolean sepia = new ObservableBoolean();
    public final ObservableBoolean invert = new ObservableBoolean();
    public final ObservableBoolean blur = new ObservableBoolean();
    public final ObservableBoolean sharpen = new ObservableBoolean();
    public final ObservableBoolean vignette = new ObservableBoolean();

    public final ObservableBoolean brightnessEnabled = new ObservableBoolean();
    public final ObservableInt levelIndex = new ObservableInt();

    public final ObservableField<String> levelLabel = new ObservableField<>();

    /**
     * Read once from AppSettings when the model is built, so later changes to that setting do not
     * reach this instance.
     */
    public final boolean premium = AppSettings.isCaptureNotifyPrompt();

    /**
     * Maps the stored level to 2, 1 or 0 by exact match, testing the HARD threshold first and then
     * MEDIUM. Any other value, including one between the thresholds, gives 0. Because HARD is
     * tested first, equal thresholds would give 2.
     */
    public int getStrengthLevel() {
        int level = levelIndex.get();
        if (level == Sensitivity.HARD.getThreshold()) {
            return 2;
        }
        if (level == Sensitivity.MEDIUM.getThreshold()) {
            return 1;
        }
        return 0;
    }

    public EffectModel setGrayscale(boolean grayscale) {
        this.grayscale.set(grayscale);
        return this;
    }

    public EffectModel setSepia(boolean sepia) {
        this.sepia.set(sepia);
        return this;
    }

    public EffectModel setInvert(boolean invert) {
        this.invert.set(invert);
        return this;
    }

    public EffectModel setBlur(boolean blur) {
        this.blur.set(blur);
        return this;
    }

    public EffectModel setSharpen(boolean sharpen) {
        this.sharpen.set(sharpen);
        return this;
    }

    public EffectModel setVignette(boolean vignette) {
        this.vignette.set(vignette);
        return this;
    }

    public EffectModel setBrightnessEnabled(boolean brightnessEnabled) {
        this.brightnessEnabled.set(brightnessEnabled);
        return this;
    }

    public EffectModel setLevelIndex(int levelIndex) {
        this.levelIndex.set(levelIndex);
        // Must come after the set above, because getStrengthLevel reads levelIndex; its result
        // picks item 0, 1 or 2 of the string array as the label.
        this.levelLabel.set(SystemUtils.getStringArrayItem(R.array.f, getStrengthLevel()));
        return this;
    }
}
