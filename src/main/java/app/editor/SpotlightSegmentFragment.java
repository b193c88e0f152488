/*
 * Shows one value panel whose layout binding class is chosen by the caller, and links a
 * ProgressView with a shared TextStyleViewModel through ValueSeekListener. All three fields are
 * filled only by newInstance, so a fragment built with the empty constructor has none of them when
 * createPresenter or getBindingClass runs.
 */
package app.editor;

import androidx.databinding.ViewDataBinding;

import app.capture.listener.ValueSeekListener;
import app.capture4.MiscUtil;
import app.input.ProgressView;
import viewmodel.TextStyleViewModel;

public class SpotlightSegmentFragment extends EditFragment<ViewDataBinding, ValueSeekListener> {

    public static final String TAG = MiscUtil.getClassName(SpotlightSegmentFragment.class);
    public TextStyleViewModel editor;
    public Class<? extends ViewDataBinding> segmentClass;
    public ProgressView listener;

    public SpotlightSegmentFragment() {
    }

    public static SpotlightSegmentFragment newInstance(ProgressView progressView, TextStyleViewModel editor, Class<? extends ViewDataBinding> segmentClass) {
        SpotlightSegmentFragment instance = new SpotlightSegmentFragment();
        instance.segmentClass = segmentClass;
        instance.listener = progressView;
        instance.editor = editor;
        return instance;
    }

    @Override
    public ValueSeekListener createPresenter() {
        return new ValueSeekListener(listener, editor);
    }

    @Override
    public Class<? extends ViewDataBinding> getBindingClass() {
        // Returns the class given to newInstance, such as SegmentSpotlightDeeperBinding from
        // SpotlightEditFragment, in place of a fixed binding type.
        return segmentClass;
    }
}
