/*
 * Hosts the crop editor: a segmented crop control plus one child panel for ratio, shape or
 * rotation. A CropView listener, given to newInstance or found in onAttach, feeds the presenter
 * and every child panel. Its getAspectRatio and getData supply their starting values. The ratio
 * panel appears as soon as the view exists, and the show methods swap panels in one child
 * container, skipping a panel already present.
 */
package pro.capture.screenshot.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.util.Pair;
import android.view.View;

import pro.capture.screenshot.R;
import pro.capture.screenshot.binding.CropEditBinding;
import pro.capture.screenshot.mvp.presenter.BasePresenter;
import pro.capture.screenshot.mvp.presenter.CropEditPresenter;
import pro.capture.screenshot.mvp.view.ActionView;
import pro.capture.screenshot.mvp.view.CropView;
import pro.capture.screenshot.util.AnalyticsTracker;
import pro.capture.screenshot.util.SystemUtils;

public class CropFragment extends EditFragment implements ActionView {

    public static final String TAG = SystemUtils.getSimpleClassName(CropFragment.class);

    private CropView cropListener;

    public static CropFragment newInstance(CropView listener) {
        CropFragment f = new CropFragment();
        f.cropListener = listener;
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A listener from newInstance is kept; otherwise the parent fragment is tried before the
        // activity, and if neither is a CropView the field stays null.
        if (cropListener == null) {
            if (getParentFragment() instanceof CropView) {
                cropListener = (CropView) getParentFragment();
            } else if (context instanceof CropView) {
                cropListener = (CropView) context;
            }
        }
    }

    /**
     * replace keeps at most one panel in R.id.d4, tagged by class simple name so the show methods
     * can look it up; commitAllowingStateLoss lets the swap run even after state was saved.
     */
    private void showChildFragment(Fragment f) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.d4, f, SystemUtils.getSimpleClassName(f.getClass()));
        ft.commitAllowingStateLoss();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.bs;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createCropEditPresenter();
    }

    /**
     * The presenter is built in onCreateView, so cropListener must be set by newInstance or onAttach before
     * then.
     */
    protected CropEditPresenter createCropEditPresenter() {
        // cropListener must already be set by newInstance or onAttach, since this runs inside
        // onCreateView.
        return new CropEditPresenter(cropListener, this);
    }


    @Override
    public void showCropRatio() {
        // The tag check avoids re-creating the panel and logging the event again when it is
        // already shown.
        if (getChildFragmentManager().findFragmentByTag(SystemUtils.getSimpleClassName(CropRatioFragment.class)) == null) {
            AnalyticsTracker.logEvent("ImageEdit", "crop_ratio");
            Pair<Integer, Integer> pair = cropListener.getAspectRatio();
            showChildFragment(CropRatioFragment.newInstance(cropListener, pair.first, pair.second));
        }
    }

    @Override
    public void showCropShape() {
        if (getChildFragmentManager().findFragmentByTag(SystemUtils.getSimpleClassName(CropShapeFragment.class)) == null) {
            AnalyticsTracker.logEvent("ImageEdit", "crop_shape");
            showChildFragment(CropShapeFragment.newInstance(cropListener, cropListener.getData()));
        }
    }

    @Override
    public void showCropRotation() {
        if (getChildFragmentManager().findFragmentByTag(SystemUtils.getSimpleClassName(CropRotationFragment.class)) == null) {
            AnalyticsTracker.logEvent("ImageEdit", "crop_rotation");
            showChildFragment(CropRotationFragment.newInstance(cropListener));
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always consumes the back press and hands the listener R.id.iw, the same id the main edit
        // menu uses for its crop entry.
        cropListener.cancel(R.id.iw);
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((CropEditBinding) binding).segmentCrop.setPresenter(presenter);
        ((CropEditBinding) binding).segmentCrop.setModel(((CropEditPresenter) presenter).model);
        // The first panel shown is the ratio one, seeded from the listener's current aspect pair.
        Pair<Integer, Integer> pair = cropListener.getAspectRatio();
        showChildFragment(CropRatioFragment.newInstance(cropListener, pair.first, pair.second));
    }
}
