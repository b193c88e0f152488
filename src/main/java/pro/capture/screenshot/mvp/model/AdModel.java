/*
 * Holds a native ad and its visibility flag as observable fields for data binding; setAdVisible
 * returns this so calls can chain.
 */
package pro.capture.screenshot.mvp.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.facebook.ads.NativeAd;

public class AdModel {

    public final ObservableBoolean adVisible = new ObservableBoolean();
    public final ObservableField<NativeAd> ad = new ObservableField<>();

    public AdModel setAdVisible(boolean adVisible) {
        this.adVisible.set(adVisible);
        return this;
    }
}
