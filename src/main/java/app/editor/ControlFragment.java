/*
 * Hosts a control strip whose layout is tuned by a ControlOptions object supplied at creation.
 * newInstance stores the options. onViewCreated reads them after the base class has inflated
 * binding, and applies padding, height, extra items, spacing, the controlled view id, the control
 * view and root visibility. The options are read once there, so changing them later has no effect
 * on the shown view.
 */
package app.editor;

import android.os.Bundle;
import android.view.View;

import app.capture.listener.BasePresenter;
import app.capture4.MiscUtil;
import app.input.DimensionView;

import pro.capture.screenshot.databinding.FragmentControlBinding;

/**
 * 控制条
 */
public class ControlFragment extends BaseInflateFragment<FragmentControlBinding, BasePresenter> {

    /**
     * Tag TextEditFragment uses to find this fragment among its children and to mark its control
     * tab.
     */
    public static final String TAG = MiscUtil.getClassName(ControlFragment.class);
    public ControlOptions options;

    public static ControlFragment newInstance(ControlOptions options) {
        ControlFragment fragment = new ControlFragment();
        fragment.options = options;
        return fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        // With no presenter, BaseInflateFragment registers no observer and binds null to the
        // presenter variable.
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment not built through newInstance has null options and keeps the inflated layout
        // unchanged.
        if (options == null) {
            return;
        }

        // 设置内边距
        if (ControlOptions.getPadding(options) > 0) {
            binding.controlView.setPadding(ControlOptions.getPadding(options), 0, ControlOptions.getPadding(options), 0);
        }

        // 设置视图高度
        if (ControlOptions.getHeight(options) != -1) {
            view.getLayoutParams().height = ControlOptions.getHeight(options);
        }

        if (ControlOptions.isCentered(options)) {
            binding.controlView.addRotateItems();
        }

        if (ControlOptions.isVisible(options)) {
            binding.controlView.addCopyItem();
        }

        // A nonzero marginTop wins and the ratio spacing is never applied; otherwise ratio -1 means unset.
        // TextEditFragment leaves marginTop 0, so its ratio 6 is applied.
        if (ControlOptions.getMarginTop(options) != 0) {
            binding.controlView.applyEdgeSpacing(ControlOptions.getMarginTop(options));
        } else if (ControlOptions.getRatio(options) != -1) {
            binding.controlView.applyItemSpacing(ControlOptions.getRatio(options));
        }

        // 0 means no id was set, since viewId has no other default.
        if (ControlOptions.getViewId(options) != 0) {
            binding.controlView.setControlRefId(ControlOptions.getViewId(options));
        }

        // Handed to the strip only when one was supplied; TextEditFragment passes its
        // DimensionView host.
        if (ControlOptions.getControlView(options) != null) {
            binding.controlView.setControlView(ControlOptions.getControlView(options));
        }

        if (!ControlOptions.isFullWidth(options)) {
            binding.controlRootView.setVisibility(View.GONE);
        }
    }

    /**
     * Optional settings with chained setters that return this. Unset markers are -1 for height and
     * ratio, and 0 for marginTop, padding and viewId. No setter exists for marginTop, so it stays
     * 0 unless the field is written directly. The static getters take the instance as their
     * argument.
     */
    public static class ControlOptions {

        public int marginTop = 0;
        /**
         * -1 means no item spacing; TextEditFragment sets 6.
         */
        public float ratio = (float) -1;
        public int viewId;
        public int height = -1;
        public int padding = 0;
        public boolean centered = false;
        public boolean fullWidth = false;
        public boolean visible = true;
        public DimensionView controlView = null;

        public static int getViewId(ControlOptions options) {
            return options.viewId;
        }

        public static DimensionView getControlView(ControlOptions options) {
            return options.controlView;
        }

        public static int getHeight(ControlOptions options) {
            return options.height;
        }

        public static int getPadding(ControlOptions options) {
            return options.padding;
        }

        public static boolean isCentered(ControlOptions options) {
            return options.centered;
        }

        public static float getRatio(ControlOptions options) {
            return options.ratio;
        }

        public static boolean isFullWidth(ControlOptions options) {
            return options.visible;
        }

        public static boolean isVisible(ControlOptions options) {
            return options.fullWidth;
        }

        public static int getMarginTop(ControlOptions options) {
            return options.marginTop;
        }

        public ControlOptions setViewId(int viewId) {
            this.viewId = viewId;
            return this;
        }

        public ControlOptions setControlView(DimensionView view) {
            this.controlView = view;
            return this;
        }

        public ControlOptions setHeight(int height) {
            this.height = height;
            return this;
        }

        public ControlOptions setPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public ControlOptions setCentered(boolean isCentered) {
            this.centered = isCentered;
            return this;
        }

        public ControlOptions setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }

        public ControlOptions setVisible(boolean isVisible) {
            this.visible = isVisible;
            return this;
        }

        public ControlOptions setFullWidth(boolean fullWidth) {
            this.fullWidth = fullWidth;
            return this;
        }

    }

}
