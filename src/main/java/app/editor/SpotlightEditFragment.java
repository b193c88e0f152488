/*
 * Runs the spotlight tool's edit screen around a SpotlightView that newInstance stores and
 * createPresenter hands to SpotlightEditListener. The confirm segment is bound to the same
 * presenter and state. showShare toggles a depth panel built as a SpotlightSegmentFragment sharing
 * presenter.state, while hideShare and the back button close float tools. Back cancels the tool
 * only when no float tools are open.
 */
package app.editor;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.capture.listener.SpotlightEditListener;
import app.capture4.Analytics;
import app.capture4.MiscUtil;
import input.SpotlightView;
import app.input.ShareView;

import pro.capture.screenshot.R;
import pro.capture.screenshot.databinding.FragmentSpotlightEditBinding;
import pro.capture.screenshot.databinding.SegmentSpotlightDeeperBinding;

import ui.DrawView;

/**
 * Spotlight editing screen. Its undo and redo state come from the SpotlightView for
 * R.id.main_spotlight.
 */
public class SpotlightEditFragment extends EditFragment<FragmentSpotlightEditBinding, SpotlightEditListener> implements DrawView.DrawViewListener, ShareView {

    public static final String TAG = MiscUtil.getClassName(SpotlightEditFragment.class);
    /**
     * Set only through newInstance; createPresenter needs it.
     */
    public SpotlightView listener;

    public SpotlightEditFragment() {
    }

    public static SpotlightEditFragment newInstance(SpotlightView progressView) {
        SpotlightEditFragment instance = new SpotlightEditFragment();
        instance.listener = progressView;
        return instance;
    }

    @Override
    public SpotlightEditListener createPresenter() {
        return new SpotlightEditListener(listener, this);
    }

    @Override
    public void onDrawStart() {
    }

    @Override
    public void onDrawChanged() {
        // Editing ends, and undo and redo follow the history of the spotlight layer.
        presenter.state.setEditing(false).setUndoEnabled(listener.canUndo(R.id.main_spotlight)).setRedoEnabled(listener.canRedo(R.id.main_spotlight));
    }

    @Override
    public void onCheckedChanged(boolean checked) {
    }

    @Override
    public boolean onBackPressed() {
        // Back is always consumed: float tools close first, and the tool is cancelled only when
        // none are open.
        if (hasFloatTools()) {
            removeFloatTools();
        } else {
            listener.onToolCanceled(R.id.main_spotlight);
        }
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.segmentEditConfirm.setPresenter(presenter);
        binding.segmentEditConfirm.setViewModel(presenter.state);
    }

    @Override
    public void showShare() {
        Analytics.logClick("ImageEdit", "spot_deeper");
        // A new depth panel is shown only when removeFragmentByTag returns false; when it returns
        // true, that removal is the whole effect of the tap.
        boolean checking = removeFragmentByTag(SpotlightSegmentFragment.TAG);
        if(!checking){
            showFragment(SpotlightSegmentFragment.newInstance(listener, presenter.state, SegmentSpotlightDeeperBinding.class));

        }
    }

    @Override
    public void hideShare() {
        // Hiding share closes any open float tools.
        removeFloatTools();
    }

}
