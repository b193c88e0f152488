/*
 * Lists the ten aspect-ratio choices the crop area can be set to and binds them to the layout. The
 * width and height given to newInstance are handed to the presenter when it is created. The list
 * starts with free and square, then gives each ratio pair portrait-first.
 */
package app.editor;

import android.os.Bundle;
import android.view.View;

import app.capture.listener.CropAspectPresenter;
import app.input.CropEditorView;
import app.capture4.MiscUtil;
import app.screenshot.model.IconItem;

import java.util.ArrayList;
import java.util.List;

import pro.capture.screenshot.R;
import pro.capture.screenshot.databinding.FragmentCropRatioBinding;

/**
 * Lists the aspect ratios the crop area can be locked to.
 */

public class CropRatioFragment extends EditFragment<FragmentCropRatioBinding, CropAspectPresenter> {
    public static final String TAG = MiscUtil.getClassName(CropRatioFragment.class);
    public CropEditorView host;

    /**
     * Held only so createPresenter can pass them on. For a 4:3 lock, aspectWidth is 4 and
     * aspectHeight is 3.
     */
    public int aspectWidth;
    public int aspectHeight;

    public static CropRatioFragment newInstance(CropEditorView host, int aspectWidth, int aspectHeight) {
        CropRatioFragment fragment = new CropRatioFragment();
        fragment.host = host;
        fragment.aspectWidth = aspectWidth;
        fragment.aspectHeight = aspectHeight;
        return fragment;
    }

    @Override
    public CropAspectPresenter createPresenter() {
        return new CropAspectPresenter(host, aspectWidth, aspectHeight);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<IconItem> items = new ArrayList<>();
        // Each item pairs a view id the presenter can match on, an icon name and a label.
        items.add(new IconItem(R.id.crop_aspect_free, "gmd_crop_free",
                getString(R.string.action_ratio_free)));
        items.add(new IconItem(R.id.crop_aspect_square, "gmd_crop_square",
                getString(R.string.action_ratio_square)));
        // 2:3 reuses the 3:2 icon name and is the only one of the pair given the extra -90
        // argument. The same pattern repeats for 4:5 against 5:4 and 9:16 against 16:9.
        items.add(new IconItem(R.id.crop_aspect_2_3, "gmd_crop_3_2",
                getString(R.string.action_ratio_2_3), -90));
        items.add(new IconItem(R.id.crop_aspect_3_2, "gmd_crop_3_2",
                getString(R.string.action_ratio_3_2)));
        // 3:4 and 4:3 have distinct portrait and landscape icons, so neither needs the extra
        // argument.
        items.add(new IconItem(R.id.crop_aspect_3_4, "gmd_crop_portrait",
                getString(R.string.action_ratio_3_4)));
        items.add(new IconItem(R.id.crop_aspect_4_3, "gmd_crop_landscape",
                getString(R.string.action_ratio_4_3)));

        items.add(new IconItem(R.id.crop_aspect_4_5, "gmd_crop_5_4",
                getString(R.string.action_ratio_4_5), -90));
        items.add(new IconItem(R.id.crop_aspect_5_4, "gmd_crop_5_4",
                getString(R.string.action_ratio_5_4)));
        items.add(new IconItem(R.id.crop_aspect_9_16, "gmd_crop_16_9",
                getString(R.string.action_ratio_9_16), -90));
        items.add(new IconItem(R.id.crop_aspect_16_9, "gmd_crop_16_9",
                getString(R.string.action_ratio_16_9)));

        binding.setItems(items);
    }
}
