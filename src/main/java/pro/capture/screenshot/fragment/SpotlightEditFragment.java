/*
 * Runs the spotlight editing panel with a SpotlightEditPresenter built from the CounterView host
 * alone. After each stroke the presenter's model goes inactive and re-reads the host's toggle
 * state for j2. Back always cancels the j2 edit and is consumed, and the confirm bar is wired to
 * the presenter and that model once the view exists.
 */
package pro.capture.screenshot.fragment;

import android.os.Bundle;
import android.view.View;

import pro.capture.screenshot.R;
import pro.capture.screenshot.binding.BaseSpotlightEditBinding;
import pro.capture.screenshot.draw.DrawLayout.OnDrawViewListener;
import pro.capture.screenshot.mvp.presenter.BasePresenter;
import pro.capture.screenshot.mvp.presenter.SpotlightEditPresenter;
import pro.capture.screenshot.mvp.view.CounterView;
import pro.capture.screenshot.util.SystemUtils;

public class SpotlightEditFragment extends EditFragment implements OnDrawViewListener {
    public static final String TAG = SystemUtils.getSimpleClassName(SpotlightEditFragment.class);
    /**
     * Set only by newInstance; the presenter, onDrawEnd and onBackPressed all use it.
     */
    private CounterView spotlightHost;

    @Override
    protected int getLayoutId() {
        return R.layout.c2;
    }

    public static SpotlightEditFragment newInstance(CounterView host) {
        SpotlightEditFragment f = new SpotlightEditFragment();
        f.spotlightHost = host;
        return f;
    }

    @Override
    public void onDrawStart() {

    }

    @Override
    public void onDrawEnd() {
        ((SpotlightEditPresenter) presenter).model.setActive(false).setToggleOn(spotlightHost.isToggleOn(R.id.j2)).setToggleOff(spotlightHost.isToggleOff(R.id.j2));
    }

    protected SpotlightEditPresenter createSpotlightPresenter() {
        // Unlike the mosaic and skitch panels, this presenter is not given the fragment itself.
        return new SpotlightEditPresenter(spotlightHost);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createSpotlightPresenter();
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
    }

    @Override
    public boolean onBackPressed() {
        spotlightHost.cancel(R.id.j2);
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Base setup runs first, then the confirm bar is wired to the presenter and the model that
        // onDrawEnd updates.
        super.onViewCreated(view, savedInstanceState);
        ((BaseSpotlightEditBinding) binding).segmentEditConfirm.setPresenter(presenter);
        ((BaseSpotlightEditBinding) binding).segmentEditConfirm.setModel(((SpotlightEditPresenter) presenter).model);
    }
}
