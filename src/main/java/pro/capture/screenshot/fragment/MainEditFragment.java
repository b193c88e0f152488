/*
 * Top-level menu of the image editor. newInstance stores a MenuView listener and the
 * ImageEditModel, and onCreateView builds a MainEditPresenter from them. onViewCreated builds six
 * tool entries and ties each one's visibility to two model flags. It then hands the items and the
 * presenter to the horizontal select view.
 */
package pro.capture.screenshot.fragment;

import androidx.databinding.ObservableBoolean;
import android.os.Bundle;
import android.view.View;

import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

import java.util.ArrayList;
import java.util.List;

import pro.capture.screenshot.R;
import pro.capture.screenshot.binding.MainEditBindingBase;
import pro.capture.screenshot.model2.MenuItem2;
import pro.capture.screenshot.mvp.model.ImageEditModel;
import pro.capture.screenshot.mvp.presenter.BasePresenter;
import pro.capture.screenshot.mvp.presenter.MainEditPresenter;
import pro.capture.screenshot.mvp.view.MenuView;
import pro.capture.screenshot.util.Preferences;

public class MainEditFragment extends EditFragment {
    private MenuView editListener;
    /**
     * Must be set before onViewCreated, whose visibility logic reads its flags.
     */
    private ImageEditModel model;

    public static MainEditFragment newInstance(MenuView editListener, ImageEditModel model) {
        MainEditFragment f = new MainEditFragment();
        f.editListener = editListener;
        f.model = model;
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bw;
    }


    protected MainEditPresenter createMainEditPresenter() {
        return new MainEditPresenter(editListener, model);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createMainEditPresenter();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        List<MenuItem2> items = new ArrayList<MenuItem2>();
        // R.id.iw here matches the id CropFragment passes to cancel on back press.
        items.add(new MenuItem2(R.id.iw, GoogleMaterial.Icon.gmd_crop.getName(), getString(R.string.ae)));
        items.add(new MenuItem2(R.id.j4, GoogleMaterial.Icon.gmd_title.getName(), getString(R.string.b7)));
        items.add(new MenuItem2(R.id.j3, GoogleMaterial.Icon.gmd_insert_emoticon.getName(), getString(R.string.b5)));
        items.add(new MenuItem2(R.id.iz, GoogleMaterial.Icon.gmd_gradient.getName(), getString(R.string.ak)));
        items.add(new MenuItem2(R.id.j1, GoogleMaterial.Icon.gmd_brush.getName(), getString(R.string.b2)));
        // The last argument comes from the "n_scase_f" preference, which is true when unset.
        items.add(new MenuItem2(R.id.j2, GoogleMaterial.Icon.gmd_vignette.getName(), getString(R.string.b4), Preferences.getBoolean("n_scase_f", true)));

        // each item is visible while autoCrop is set and autoEnhance is not
        for (final MenuItem2 menuItem2 : items) {
            // Passing both flags as dependencies makes this ObservableBoolean notify when either
            // one changes, and get() recomputes from the model instead of a stored value; with
            // autoCrop true and autoEnhance false every item shows, and turning autoEnhance on
            // hides them all.
            menuItem2.visible = new ObservableBoolean(model.autoCrop, model.autoEnhance) {
                @Override
                public boolean get() {
                    return model.autoCrop.get() && !model.autoEnhance.get();
                }
            };
        }
        ((MainEditBindingBase) binding).horizontalSelectView.setItems(items);
        ((MainEditBindingBase) binding).horizontalSelectView.setPresenter(presenter);
    }
}
