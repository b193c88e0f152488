/*
 * Runs the crop step of the image editor. It shows a three-tab strip and swaps a ratio, shape or
 * rotation sub-panel into the crop_container child slot. onViewCreated builds the tabs, wires the
 * presenter and its state into the binding, and opens the ratio panel first with the host's
 * current aspect ratio. A tab selection is routed by its tag to one of the show methods. Each of
 * these replaces the panel only when no child fragment is already registered under that panel's
 * class-name tag. The presenter and every panel receive the same host, which also handles
 * cancelling on back press.
 */
package app.editor;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;

import pro.capture.screenshot.mvp.contract.BaseView;
import app.input.CropEditorView;
import app.capture.listener.CropPresenter;
import app.capture4.Analytics;
import app.capture4.MiscUtil;

import pro.capture.screenshot.R;
import pro.capture.screenshot.databinding.FragmentCropEditBinding;

public class CropEditFragment extends EditFragment<FragmentCropEditBinding, CropPresenter>
        implements BaseView, TabLayout.OnTabSelectedListener {
    public static final String TAG = MiscUtil.getClassName(CropEditFragment.class);

    /**
     * Set only through newInstance. createPresenter passes it on, and onViewCreated calls
     * getAspectRatio on it, so it must be assigned before the fragment's view is created.
     */
    public CropEditorView host;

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
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The binding receives both the presenter, for click handling, and presenter.state, as the
        // view model the layout binds to.
        binding.segmentEditCrop.setPresenter(presenter);
        binding.segmentEditCrop.setViewModel(presenter.state);
        TabLayout layout = binding.segmentEditCrop.cropTabLayout;
        // Each tab's tag is the sub-panel's TAG, and onTabSelected compares against these exact strings to
        // pick the panel.
        layout.addTab(layout.newTab()
                .setTag(CropRatioFragment.TAG)
                .setText(getString(R.string.action_ratio)));
        layout.addTab(layout.newTab()
                .setTag(CropShapeFragment.TAG)
                .setText(getString(R.string.action_shape)));
        layout.addTab(layout.newTab()
                .setTag(CropRotationFragment.TAG)
                .setText(getString(R.string.action_rotation)));
        // The listener is added only after all three tabs exist. The first tab TabLayout selects
        // when it is added therefore fires no onTabSelected, which is why the ratio panel is shown
        // directly on the next lines.
        layout.addOnTabSelectedListener(this);
        Pair<Integer, Integer> pair = host.getAspectRatio();
        // pair.first is passed as the aspect width and pair.second as the aspect height, for
        // example (16, 9) for a 16:9 lock.
        showFragment2(CropRatioFragment.newInstance(host, pair.first, pair.second));
    }

    /**
     * Replaces the content of the crop container, tagged with the fragment's class name.
     */
    public final void showFragment2(Fragment newFragment) {
        // Uses the child fragment manager, so the panels live inside this fragment and are removed
        // with it.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The tag is the panel's class name, which is the same key the show methods pass to
        // findFragmentByTag. replace removes whatever panel was in crop_container before.
        transaction.replace(R.id.crop_container, newFragment,
                MiscUtil.getClassName(newFragment.getClass()));
        transaction.commit();
    }

    public void showRatioFragment() {
        // A non-null result means the ratio panel is already showing, so the analytics click is
        // logged and the panel rebuilt only on an actual switch.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(MiscUtil.getClassName(CropRatioFragment.class));
        if (fragment == null) {
            Analytics.logClick("ImageEdit", "crop_ratio");
            Pair<Integer, Integer> pair = host.getAspectRatio();
            showFragment2(CropRatioFragment.newInstance(host, pair.first, pair.second));
        }
    }

    public void showRotationFragment() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(MiscUtil.getClassName(CropRotationFragment.class));
        if (fragment == null) {
            Analytics.logClick("ImageEdit", "crop_rotation");
            showFragment2(CropRotationFragment.newInstance(host));
        }
    }

    public void showShapeFragment() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(MiscUtil.getClassName(CropShapeFragment.class));
        if (fragment == null) {
            Analytics.logClick("ImageEdit", "crop_shape");
            // The shape panel gets the host's crop shape as it is at the moment of switching.
            showFragment2(CropShapeFragment.newInstance(host, host.getCropShape()));
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back is always consumed here, and the crop is cancelled through the host with the
        // main_crop id instead of popping fragments.
        host.cancel(R.id.main_crop);
        return true;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tags set in onViewCreated are strings, so the cast holds for these tabs. Any tag
        // other than the ratio or shape TAG, including null, falls through to the rotation panel.
        String value = (String) tab.getTag();
        if (CropRatioFragment.TAG.equals(value)) {
            showRatioFragment();
        } else if (CropShapeFragment.TAG.equals(value)) {
            showShapeFragment();
        } else {
            showRotationFragment();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
