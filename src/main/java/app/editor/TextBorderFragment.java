/*
 * Text border tool. onViewCreated lists one ScaledItem for each BorderShape.BorderType. The
 * FilterView callbacks act as buttons: hideFilters toggles the border color sub-fragment and
 * applyFilter toggles the border size sub-fragment. Both sub-fragments get the TextStyleView and
 * this presenter's state. The TextBorderPresenter receives both the TextStyleView and this
 * fragment as its view.
 */
package app.editor;

import android.os.Bundle;
import android.view.View;

import app.input.FilterView;
import app.input.TextStyleView;

import java.util.ArrayList;
import java.util.List;

import app.screenshot.model.ScaledItem;

import app.capture.listener.TextBorderPresenter;

import pro.capture.screenshot.databinding.FragmentTextBorderBinding;

import app.render.BorderShape;

import app.capture4.Analytics;
import app.capture4.MiscUtil;

public class TextBorderFragment extends EditFragment<FragmentTextBorderBinding, TextBorderPresenter>
        implements FilterView {

    public static final String TAG = MiscUtil.getClassName(TextBorderFragment.class);

    public TextStyleView textStyleView;

    public static TextBorderFragment newInstance(TextStyleView textStyleView) {
        TextBorderFragment fragment = new TextBorderFragment();
        fragment.textStyleView = textStyleView;
        return fragment;
    }

    @Override
    public void showFilters() {
        removeFloatTools();
    }

    @Override
    public TextBorderPresenter createPresenter() {
        return new TextBorderPresenter(textStyleView, this);
    }

    /**
     * After a purchase, every item whose visibility flag is set has it cleared. Nothing changes
     * when purchased is false.
     */
    @Override
    public void onPurUpdate(boolean purchased) {
        if (purchased) {
            List<ScaledItem> list = binding.getItems();
            for (int i = 0; i < list.size(); i++) {
                ScaledItem item = list.get(i);
                if (item.visibility.get()) {
                    item.visibility.set(false);
                }
            }
        }
    }

    @Override
    public void hideFilters() {
        // Works the same way as applyFilter: the click is logged and a color fragment shown only
        // when removeFragmentByTag returns false.
        if (!removeFragmentByTag(TextBorderColorFragment.TAG)) {
            Analytics.logClick("ImageEdit", "text_border_color");
            showFragment(TextBorderColorFragment.newInstance(textStyleView, presenter.state));
        }
    }

    @Override
    public void applyFilter() {
        if (!removeFragmentByTag(TextBorderSizeFragment.TAG)) {
            Analytics.logClick("ImageEdit", "text_border_size");
            showFragment(TextBorderSizeFragment.newInstance(textStyleView, presenter.state));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<ScaledItem> list = new ArrayList<>();
        // Items follow the enum's declaration order, one for each constant, each with its text,
        // icon and flipped flag.
        for (BorderShape.BorderType borderType : BorderShape.BorderType.values()) {
            list.add(new ScaledItem(borderType.getTextResId(), borderType.getIconResId(),
                    borderType.isFlipped()));
        }
        binding.setItems(list);
    }
}
