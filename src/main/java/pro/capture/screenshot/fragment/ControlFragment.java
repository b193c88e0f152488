/*
 * Shows a control bar layout with no presenter, configured once from a Builder passed to
 * newInstance. onViewCreated reads the builder and forwards each setting that differs from its
 * default to the bound control view. With no builder, the layout keeps its own defaults.
 */
package pro.capture.screenshot.fragment;

import android.os.Bundle;
import android.view.View;

import pro.capture.screenshot.R;
import pro.capture.screenshot.binding.HorizontalControlBinding;
import pro.capture.screenshot.mvp.presenter.BasePresenter;
import pro.capture.screenshot.mvp.view.ValueView;
import pro.capture.screenshot.util.SystemUtils;

public class ControlFragment extends BaseFragment<HorizontalControlBinding, BasePresenter> {

    public static final String TAG = SystemUtils.getSimpleClassName(ControlFragment.class);

    /**
     * Held only on this instance; when null, onViewCreated applies nothing.
     */
    private Builder options;

    public static ControlFragment newInstance(Builder options) {
        ControlFragment f = new ControlFragment();
        f.options = options;
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.br;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (options != null) {
            if (options.hideTopBar) {
                binding.control.hideTopBar();
            }
            if (options.hideBottomBar) {
                binding.control.hideBottomBar();
            }
            // visibility starts as GONE in the Builder, so unless it is VISIBLE the control
            // visibility is set on every view creation.
            if(options.visibility != View.VISIBLE){
                binding.control.setControlVisibility(options.visibility);
            }
            // Zero is treated as no reference id and skipped.
            if(options.controlRefId != 0){
                binding.control.setControlRefId(options.controlRefId);
            }
            if(options.controlView != null){
                binding.control.setControlView(options.controlView);
            }
        }
    }

    /**
     * Collects optional control settings; each setter returns the same builder so calls can be
     * chained.
     */
    public static class Builder {
        private int visibility = View.GONE;
        private boolean hideTopBar = false;
        private boolean hideBottomBar = false;
        /**
         * Defaults to 0, which onViewCreated skips.
         */
        private int controlRefId;
        private ValueView controlView = null;

        public Builder setControlView(ValueView controlView){
            this.controlView = controlView;
            return this;
        }

        public Builder setHideTopBar(boolean hideTopBar) {
            this.hideTopBar = hideTopBar;
            return this;
        }

        public Builder setHideBottomBar(boolean hideBottomBar) {
            this.hideBottomBar = hideBottomBar;
            return this;
        }

        public Builder setControlRefId(int controlRefId){
            this.controlRefId = controlRefId;
            return this;
        }
    }


}
