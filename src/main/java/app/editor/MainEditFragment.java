/*
 * Shows the main editing toolbar: a list of tool icons handed to selectView, together with a
 * MainPresenter built from the listener and image model passed at construction. Once the view
 * exists, each tool's hiddenState is replaced by an observable computed from the model's
 * imageLoaded, failed and processing flags.
 */
package app.editor;

import android.os.Bundle;
import android.view.View;

import app.util.PrefsUtil;

import app.input.ActionView;

import androidx.databinding.ObservableBoolean;

import app.screenshot.model.IconItem;
import app.screenshot.model.ItemConfig;

import java.util.ArrayList;
import java.util.List;

import app.capture.listener.MainPresenter;

import pro.capture.screenshot.R;
import pro.capture.screenshot.databinding.FragmentMainEditBinding;

import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

import viewmodel.ImageViewModel;

public class MainEditFragment extends EditFragment<FragmentMainEditBinding, MainPresenter> {

    /**
     * Kept in public fields so createPresenter and onViewCreated can read them after the
     * constructor has run.
     */
    public ActionView listener;
    public ImageViewModel model;

    public MainEditFragment(ActionView listener, ImageViewModel model) {
        this.listener = listener;
        this.model = model;
    }

    public static MainEditFragment newInstance(ActionView listener, ImageViewModel model) {
        return new MainEditFragment(listener, model);
    }

    /**
     * Returns seven tools in toolbar order, each created disabled. The text and photo items also
     * take a boolean read from preferences, which defaults to true when the key is absent.
     */
    public List<ItemConfig> createTools() {
        List<ItemConfig> list = new ArrayList<>();
        list.add(new IconItem(R.id.main_crop, GoogleMaterial.Icon.gmd_crop.getName(), getString(R.string.action_crop)).setEnabled(false));
        list.add(new IconItem(R.id.main_text, GoogleMaterial.Icon.gmd_title.getName(), getString(R.string.action_text), PrefsUtil.readBoolean("n_t_f_62", true)).setEnabled(false));
        list.add(new IconItem(R.id.main_sticker, GoogleMaterial.Icon.gmd_insert_emoticon.getName(), getString(R.string.action_sticker)).setEnabled(false));
        list.add(new IconItem(R.id.main_mosaic, GoogleMaterial.Icon.gmd_gradient.getName(), getString(R.string.action_mosaic)).setEnabled(false));
        list.add(new IconItem(R.id.main_skitch, GoogleMaterial.Icon.gmd_brush.getName(), getString(R.string.action_skitch)).setEnabled(false));
        list.add(new IconItem(R.id.main_spotlight, GoogleMaterial.Icon.gmd_vignette.getName(), getString(R.string.action_spotlight)).setEnabled(false));
        list.add(new IconItem(R.id.main_photo, GoogleMaterial.Icon.gmd_add_a_photo.getName(), getString(R.string.action_photo), PrefsUtil.readBoolean("n_ad_f", true)).setEnabled(false));
        return list;
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(listener, model);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final List<ItemConfig> tools = createTools();
        for (final ItemConfig itemConfig : tools) {
            // Each item gets its own observable tied to imageLoaded, failed and processing, so it
            // refreshes when either changes.
            itemConfig.hiddenState = new ObservableBoolean(model.imageLoaded, model.failed, model.processing) {
                // Trace: loaded true, failed false, processing false gives true. Setting
                // processing or failed to true turns it false, and so does loaded false.
                @Override
                public boolean get() {
                    // True only when an image is loaded (a failed load also marks it loaded) and
                    // no processing is running.
                    return model.imageLoaded.get() && !model.failed.get() && !model.processing.get();
                }
            };
        }
        // Items are set before the presenter, and both only after the loop above, so selectView
        // receives items whose hiddenState is already wired.
        binding.selectView.setItems(tools);
        binding.selectView.setPresenter(presenter);
    }
}
