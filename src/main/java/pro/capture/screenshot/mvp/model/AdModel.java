package pro.capture.screenshot.mvp.model;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.facebook.ads.s;

/**
 * adVisible and the ad field are independent. Setting one never changes the other.
 */
public class AdModel {

    public final ObservableBoolean adVisible = new ObservableBoolean();
    public final ObservableField<s> ad = new ObservableField<>();

    public AdModel setAdVisible(boolean adVisible) {
        this.adVisible.set(adVisible);
        return this;
    }
}
