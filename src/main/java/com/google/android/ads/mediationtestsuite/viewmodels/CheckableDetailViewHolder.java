/*
 * Holds the views of a checkable detail row. It looks each view up once in the constructor, so the
 * code that binds a row can set the title, detail text, checkbox and captions through getters
 * without searching the layout again.
 */
package com.google.android.ads.mediationtestsuite.viewmodels;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.ads.mediationtestsuite.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * A {@link androidx.recyclerview.widget.RecyclerView.ViewHolder} that represents a {@link
 * DetailItemViewModel} with a checkbox.
 */
public class CheckableDetailViewHolder extends RecyclerView.ViewHolder {

  private final View view;
  private final TextView titleView;
  private final CheckBox checkBox;
  private final TextView detailView;
  /**
   * The container is a FlexboxLayout, which wraps its children onto new lines when they don't fit
   * on one row.
   */
  private final FlexboxLayout captionsContainer;

  /**
   * The row view must contain the four ids below; a getter returns null for any id that is absent.
   */
  public CheckableDetailViewHolder(View view) {
    super(view);
    this.view = view;
    this.titleView = view.findViewById(R.id.gmts_title_text);
    this.detailView = view.findViewById(R.id.gmts_detail_text);
    this.checkBox = view.findViewById(R.id.gmts_checkbox);
    this.captionsContainer = view.findViewById(R.id.gmts_captions_container);
  }

  public TextView getTitleView() {
    return titleView;
  }

  public TextView getDetailView() {
    return detailView;
  }

  public CheckBox getCheckBox() {
    return checkBox;
  }

  public FlexboxLayout getCaptionsContainer() {
    return captionsContainer;
  }

  /**
   * Returns the root row passed to the constructor, the same view the superclass stores as
   * itemView.
   */
  public View getView() {
    return view;
  }
}
