/*
 * Selects the text border type and opens border color and size adjustments through a separate
 * filter panel. State is seeded from the view's current border type, that type's text resource id
 * as the checked id, and its color and size. Each type button then updates the panel, the state
 * and the view in that order.
 */
package app.capture.listener;

import android.view.View;

import app.input.FilterView;
import app.input.TextStyleView;

import app.render.BorderShape.BorderType;

import viewmodel.TextStyleViewModel;

import pro.capture.screenshot.R;

public class TextBorderPresenter extends BaseEditPresenter<TextStyleView, TextStyleViewModel> {

    /**
     * Receives the panel calls; it is the only target besides the view and is not cleared on
     * detach.
     */
    public FilterView borderPanel;

    public TextBorderPresenter(TextStyleView view, FilterView borderPanel) {
        super(view, new TextStyleViewModel()
                .setBorderType(view.getTextBorderType())
                .setCheckedId(view.getTextBorderType().getTextResId())
                .setColor(view.getTextBorderColor())
                .setValue(view.getTextBorderSize())
        );
        this.borderPanel = borderPanel;
    }

    @Override
    public void onClick(View v) {
        if (!isViewAttached()) return;
        final int id = v.getId();

        if (id == R.id.text_border_color_adjust) {
            // Color and size adjustments do nothing while the border type is NONE, so they take
            // effect only after a border type has been picked.
            if (state.borderType.get() == BorderType.NONE) return;
            borderPanel.hideFilters();
        } else if (id == R.id.text_border_size_adjust) {
            // Same guard as for color.
            if (state.borderType.get() == BorderType.NONE) return;
            borderPanel.applyFilter();
        } else if (id == R.id.text_border_none) {
            // Every type button, NONE included, calls showFilters before setting the type.
            borderPanel.showFilters();
            state.setBorderType(BorderType.NONE);
            view.setTextBorderType(BorderType.NONE);
        } else if (id == R.id.text_border_rect) {
            borderPanel.showFilters();
            state.setBorderType(BorderType.RECT);
            view.setTextBorderType(BorderType.RECT);
        } else if (id == R.id.text_border_rect_bubble) {
            borderPanel.showFilters();
            state.setBorderType(BorderType.RECT_BUBBLE);
            view.setTextBorderType(BorderType.RECT_BUBBLE);
        } else if (id == R.id.text_border_bubble) {
            borderPanel.showFilters();
            state.setBorderType(BorderType.BUBBLE);
            view.setTextBorderType(BorderType.BUBBLE);
        } else if (id == R.id.text_border_bomb) {
            borderPanel.showFilters();
            state.setBorderType(BorderType.Bomb);
            view.setTextBorderType(BorderType.Bomb);
        } else if (id == R.id.text_border_cloud) {
            borderPanel.showFilters();
            state.setBorderType(BorderType.Cloud);
            view.setTextBorderType(BorderType.Cloud);
        } else if (id == R.id.text_border_fold_dot) {
            borderPanel.showFilters();
            state.setBorderType(BorderType.FoldDot);
            view.setTextBorderType(BorderType.FoldDot);
        } else if (id == R.id.text_border_tag) {
            borderPanel.showFilters();
            state.setBorderType(BorderType.TAG);
            view.setTextBorderType(BorderType.TAG);
        } else if (id == R.id.text_border_round) {
            borderPanel.showFilters();
            state.setBorderType(BorderType.ROUND);
            view.setTextBorderType(BorderType.ROUND);
        }
    }
}
