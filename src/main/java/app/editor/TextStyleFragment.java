/*
 * Text-style toolbar that lists six options and opens the matching sub-panel when one is picked.
 * It implements ImageOptionsView, and each of the six callbacks opens one panel: shadow, color,
 * background, stroke, size or format. A panel opens only when findFragmentByTag finds none with
 * its TAG, so repeated taps neither rebuild it nor log another click. Sub-panels receive the host,
 * but the presenter receives this fragment. Back presses and view teardown both remove the float
 * tools, and their removal resets the toolbar selection.
 */
package app.editor;

import android.os.Bundle;
import android.view.View;

import app.capture.listener.TextFormatListener;
import app.capture4.Analytics;
import app.capture4.MiscUtil;
import app.input.ImageOptionsView;
import app.input.TextStyleView;
import app.screenshot.model.IconItem;

import java.util.ArrayList;
import java.util.List;

import pro.capture.screenshot.R;
import pro.capture.screenshot.databinding.FragmentTextStyleBinding;

public class TextStyleFragment extends EditFragment<FragmentTextStyleBinding, TextFormatListener>
        implements ImageOptionsView {
    public static final String TAG = MiscUtil.getClassName(TextStyleFragment.class);

    public TextStyleView host;
    /**
     * Rebuilt on every onViewCreated and then handed to the binding.
     */
    public List<IconItem> items;

    public static TextStyleFragment newInstance(TextStyleView host) {
        TextStyleFragment fragment = new TextStyleFragment();
        fragment.host = host;
        return fragment;
    }

    @Override
    public TextFormatListener createPresenter() {
        // The presenter gets this fragment rather than host, so its calls arrive at the
        // ImageOptionsView methods below.
        return new TextFormatListener(this);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        items = new ArrayList<>();
        // The first four items name a Google Material icon by its name string, taken from the
        // Iconics enum.
        items.add(new IconItem(R.id.text_size, com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial.Icon.gmd_format_size.getName(),
                getString(R.string.float_button_size)));

        items.add(new IconItem(R.id.text_format, com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial.Icon.gmd_note.getName(),
                getString(R.string.action_text_format)));

        items.add(new IconItem(R.id.text_color, com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial.Icon.gmd_palette.getName(),
                getString(R.string.action_text_color)));

        items.add(new IconItem(R.id.text_bg_color, com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial.Icon.gmd_format_color_fill.getName(),
                getString(R.string.action_text_highlight)));

        // Stroke and shadow use drawable resources instead of icon names.
        items.add(new IconItem(R.id.text_stoke, R.drawable.ic_text_border,
                getString(R.string.action_text_stroke)));

        items.add(new IconItem(R.id.text_shadow, R.drawable.ic_text_shadow,
                getString(R.string.text_shadow)));

        binding.setItems(items);
    }

    @Override
    public void disableOptions() {
        // disableOptions opens the shadow panel. Like the other five callbacks, it logs and shows
        // a panel only when none with that TAG exists.
        if (findFragmentByTag(TextShadowFragment.TAG) == null) {
            Analytics.logClick("ImageEdit", "text_shadow");
            showFragment(TextShadowFragment.newInstance(host));
        }
    }

    @Override
    public void enableOptions() {
        if (findFragmentByTag(TextColorFragment.TAG) == null) {
            Analytics.logClick("ImageEdit", "text_color");
            showFragment(TextColorFragment.newInstance(host));
        }
    }

    @Override
    public void openOptions() {
        if (findFragmentByTag(TextBgFragment.TAG) == null) {
            Analytics.logClick("ImageEdit", "text_bg");
            showFragment(TextBgFragment.newInstance(host));
        }
    }

    @Override
    public void closeOptions() {
        if (findFragmentByTag(TextStrokeFragment.TAG) == null) {
            Analytics.logClick("ImageEdit", "text_stroke");
            showFragment(TextStrokeFragment.newInstance(host));
        }
    }

    @Override
    public void hideOptions() {
        if (findFragmentByTag(TextSizeFragment.TAG) == null) {
            Analytics.logClick("ImageEdit", "text_size");
            showFragment(TextSizeFragment.newInstance(host));
        }
    }

    @Override
    public void showOptions() {
        if (findFragmentByTag(TextFormatFragment.TAG) == null) {
            Analytics.logClick("ImageEdit", "text_format");
            showFragment(TextFormatFragment.newInstance(host));
        }
    }

    @Override
    public void onFloatToolsRemoved() {
        // Clears the toolbar selection with id 0 once the float tools are gone, so no option stays
        // highlighted.
        binding.selectView.setSelectedId(0);
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed only when float tools are open, and it closes them. Otherwise false
        // lets the caller handle back.
        if (hasFloatTools()) {
            removeFloatTools();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // The float tools are removed before the superclass tears the view down.
        removeFloatTools();
        super.onDestroyView();
    }
}
