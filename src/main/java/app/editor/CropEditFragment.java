package app.editor;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;

import app.input.BaseView;
import app.input.CropEditorView;
import app.capture.listener.CropPresenter;
import app.capture4.Analytics;
import app.capture4.MiscUtil;

import pro.capture.screenshot.R;
import pro.capture.screenshot.databinding.FragmentCropEditBinding;

/**
 * Crop editor panel: a tab bar that swaps the ratio, shape and rotation sub-panels in the crop
 * container.
 */
public class CropEditFragment extends EditFragment<FragmentCropEditBinding, CropPresenter>
        implements BaseView, TabLayout.OnTabSelectedListener {
    public static final String TAG = MiscUtil.getClassName(CropEditFragment.class);

    public CropEditorView host;

    /**
     * host is set only here. An instance created any other way has a null host, and
     * createPresenter passes that on.
     */
    public static CropEditFragment newInstance(CropEditorView host) {
        CropEditFragment fragment = new CropEditFragment();
        fragment.host = host;
        return fragment;
    }

    @Override
    public CropPresenter createPresenter() {
        return new CropPresenter(host);
    }

    @Override
    public void u5(View v, Bundle savedInstanceState) {
        super.u5(v, savedInstanceState);
        binding.segmentEditCrop.setPresenter(presenter);
        binding.segmentEditCrop.setState(presenter.state);
        TabLayout layout = binding.segmentEditCrop.tabLayout;
        // Each tab's tag is the sub-panel's TAG, and k1 compares against these exact strings to
        // pick the panel.
        layout.d(layout.H()
                .s(CropRatioFragment.TAG)
                .t(t4(R.string.action_ratio)));
        layout.d(layout.H()
                .s(CropShapeFragment.TAG)
                .t(t4(R.string.action_shape)));
        layout.d(layout.H()
                .s(CropRotationFragment.TAG)
                .t(t4(R.string.action_rotation)));
        layout.c(this);
        Pair<Integer, Integer> pair = host.getAspectRatio();
        // The ratio panel opens first, seeded with the host's current ratio (first is width,
        // second is height).
        showFragment2(CropRatioFragment.newInstance(host, pair.first, pair.second));
    }

    /**
     * Replaces the content of the crop container, tagged with the fragment's class name.
     */
    public final void showFragment2(Fragment newFragment) {
        // A replace keeps one sub-panel in the container at a time. The class-name tag is what the
        // show methods look up.
        FragmentTransaction transaction = R3().p();
        transaction.r(R.id.crop_container, newFragment,
                MiscUtil.getClassName(newFragment.getClass()));
        transaction.j();
    }

    public void showRatioFragment() {
        // Skip when already shown, so reselecting a tab neither recreates the panel nor logs a
        // second click.
        Fragment fragment = R3().k0(MiscUtil.getClassName(CropRatioFragment.class));
        if (fragment == null) {
            Analytics.logClick("ImageEdit", "crop_ratio");
            Pair<Integer, Integer> pair = host.getAspectRatio();
            showFragment2(CropRatioFragment.newInstance(host, pair.first, pair.second));
        }
    }

    public void showRotationFragment() {
        Fragment fragment = R3().k0(MiscUtil.getClassName(CropRotationFragment.class));
        if (fragment == null) {
            Analytics.logClick("ImageEdit", "crop_rotation");
            showFragment2(CropRotationFragment.newInstance(host));
        }
    }

    public void showShapeFragment() {
        Fragment fragment = R3().k0(MiscUtil.getClassName(CropShapeFragment.class));
        if (fragment == null) {
            Analytics.logClick("ImageEdit", "crop_shape");
            showFragment2(CropShapeFragment.newInstance(host, host.getCropRect()));
        }
    }

    @Override
    public boolean onBackPressed() {
        host.closeEditor(R.id.main_crop);
        // Returns true because back closes the whole crop editor rather than stepping between
        // sub-panels.
        return true;
    }

    @Override
    public void k1(TabLayout.Tab tab) {
        String value = (String) tab.h();
        if (CropRatioFragment.TAG.equals(value)) {
            showRatioFragment();
        } else if (CropShapeFragment.TAG.equals(value)) {
            showShapeFragment();
        } else {
            showRotationFragment();
        }
    }

    @Override
    public void o0(TabLayout.Tab tab) {
    }

    @Override
    public void G2(TabLayout.Tab tab) {

    }
}
