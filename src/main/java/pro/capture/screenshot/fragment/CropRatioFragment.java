/*
 * Lists the crop aspect-ratio choices. newInstance stores the listener and the current aspect
 * values. These go to the CropRatioPresenter built in onCreateView. Once the view exists, eight
 * MenuItem2 entries are built and bound to the layout's ratios variable.
 */
package pro.capture.screenshot.fragment;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import pro.capture.screenshot.R;
import pro.capture.screenshot.binding.CropRatioBinding;
import pro.capture.screenshot.model2.MenuItem2;
import pro.capture.screenshot.mvp.presenter.BasePresenter;
import pro.capture.screenshot.mvp.presenter.CropRatioPresenter;
import pro.capture.screenshot.mvp.view.CropView;

public class CropRatioFragment extends EditFragment {
    private CropView cropListener;
    private int aspectX;
    private int aspectY;

    public static CropRatioFragment newInstance(CropView cropListener, int aspectX, int aspectY) {
        CropRatioFragment f = new CropRatioFragment();
        f.cropListener = cropListener;
        f.aspectX = aspectX;
        f.aspectY = aspectY;
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bt;
    }


    @Override
    protected BasePresenter createPresenter() {
        return createRatioPresenter();
    }

    /**
     * Called from onCreateView, so the fields from newInstance must be set before then.
     */
    protected CropRatioPresenter createRatioPresenter() {
        return new CropRatioPresenter(cropListener, aspectX, aspectY);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<MenuItem2> items = new ArrayList<MenuItem2>();
        items.add(new MenuItem2(R.id.d2, "gmd_crop_free", getString(R.string.at)));
        items.add(new MenuItem2(R.id.d3, "gmd_crop_square", getString(R.string.au)));
        // Icon names repeat: each "gmd_crop_3_2" pair and each "gmd_crop_16_9" pair differs only
        // by the extra -90 argument on the first entry.
        items.add(new MenuItem2(R.id.cx, "gmd_crop_3_2", getString(R.string.ao), -90));
        items.add(new MenuItem2(R.id.cy, "gmd_crop_3_2", getString(R.string.ap)));
        items.add(new MenuItem2(R.id.cz, "gmd_crop_portrait", getString(R.string.aq)));
        items.add(new MenuItem2(R.id.d0, "gmd_crop_landscape", getString(R.string.ar)));
        items.add(new MenuItem2(R.id.d1, "gmd_crop_16_9", getString(R.string.as), -90));
        items.add(new MenuItem2(R.id.cw, "gmd_crop_16_9", getString(R.string.an)));
        ((CropRatioBinding) binding).setRatios(items);
    }
}
