/*
 * Runs the mosaic tool's edit screen around a MosaicView that newInstance stores and
 * createPresenter passes to MosaicPresenter2. Three button callbacks open the selector, size and
 * depth panels; each is a PresenterFragment sharing presenter.state. isSegmentShowing removes any
 * open panel first, so each button toggles its own panel and replaces a different one. Drawing
 * changes refresh the undo and redo state from the view's history for R.id.main_mosaic.
 */
package app.editor;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import app.capture.listener.MosaicPresenter2;
import app.capture4.Analytics;
import app.capture4.MiscUtil;
import input.MosaicView;
import app.input.ViewSwitcherView;

import pro.capture.screenshot.R;
import pro.capture.screenshot.databinding.FragmentMosaicEditBinding;
import pro.capture.screenshot.databinding.SegmentMosaicDeeperBinding;
import pro.capture.screenshot.databinding.SegmentMosaicSelectorBinding;
import pro.capture.screenshot.databinding.SegmentMosaicSizerBinding;

import ui.DrawView;

public class MosaicEditFragment extends EditFragment<FragmentMosaicEditBinding, MosaicPresenter2> implements DrawView.DrawViewListener, ViewSwitcherView {

    public static final String TAG = MiscUtil.getClassName(MosaicEditFragment.class);
    /**
     * Must be set through newInstance before createPresenter runs, because the presenter is built
     * from it.
     */
    public MosaicView listener;

    public MosaicEditFragment() {
    }

    public static MosaicEditFragment newInstance(MosaicView labelView) {
        MosaicEditFragment instance = new MosaicEditFragment();
        instance.listener = labelView;
        return instance;
    }

    @Override
    public MosaicPresenter2 createPresenter() {
        return new MosaicPresenter2(listener, this);
    }

    @Override
    public void onCheckedChanged(boolean checked) {

    }

    @Override
    public void onDrawStart() {

    }

    @Override
    public void onViewAttached(@NonNull View view) {
        Analytics.logClick("ImageEdit", "mos_select");
        // Tapping while the selector is open closes it; tapping while the size or depth panel is
        // open swaps it for the selector.
        boolean b = isSegmentShowing(SegmentMosaicSelectorBinding.class);
        if (!b) {
            showFragment(PresenterFragment.newInstance(listener, presenter.state, SegmentMosaicSelectorBinding.class));
        }
    }

    @Override
    public void onDrawChanged() {
        // Undo and redo availability are read from the MosaicView's history for the mosaic layer
        // after each stroke.
        presenter.state.setEditing(false).setUndoEnabled(listener.canUndo(R.id.main_mosaic)).setRedoEnabled(listener.canRedo(R.id.main_mosaic));
    }

    @Override
    public void hidePopup() {
        removeFloatTools();
    }

    @Override
    public void onDestroyView() {
        // Float tools are removed before the base view is torn down.
        removeFloatTools();
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        // The first back press closes open float tools and the next one cancels the mosaic tool;
        // true is always returned, so the press never passes to the host.
        if (!hasFloatTools()) {
            listener.onToolCanceled(R.id.main_mosaic);
        } else {
            removeFloatTools();
        }
        return true;
    }

    @Override
    public void onFloatToolsRemoved() {

    }

    @Override
    public void addView2(@NonNull View view) {
        Analytics.logClick("ImageEdit", "mos_size");
        if (!isSegmentShowing(SegmentMosaicSizerBinding.class)) {
            // The shared state is loaded with the current mosaic size before the panel that uses
            // it is created.
            presenter.state.setValue(listener.getMosaicSize());
            showFragment(PresenterFragment.newInstance(listener, presenter.state, SegmentMosaicSizerBinding.class));
        }
    }

    @Override
    public void removeView2(@NonNull View view) {
        Analytics.logClick("ImageEdit", "mos_tint");
        if (!isSegmentShowing(SegmentMosaicDeeperBinding.class)) {
            // Same pattern for depth, stored as the state's progress value.
            presenter.state.setProgress(listener.getMosaicDepth());
            showFragment(PresenterFragment.newInstance(listener, presenter.state, SegmentMosaicDeeperBinding.class));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.confirmSegment.setPresenter(presenter);
        binding.confirmSegment.setViewModel(presenter.state);
    }

    /**
     * Looks up the panel under PresenterFragment.TAG. If one exists, it is removed and the result
     * tells whether it was the requested binding class; with no panel, the result is false.
     * Example: with the size panel open, asking for SegmentMosaicSizerBinding removes it and
     * returns true, so the caller does not reopen it.
     */
    public final boolean isSegmentShowing(Class<? extends ViewBinding> segmentClass) {
        Fragment fragment = findFragmentByTag(PresenterFragment.TAG);
        if (fragment instanceof PresenterFragment) {
            removeFragment(fragment);
            return ((PresenterFragment) fragment).getFragmentClass() == segmentClass;
        }
        return false;
    }
}
