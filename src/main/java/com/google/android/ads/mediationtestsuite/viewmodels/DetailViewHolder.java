/*
 * Holds the title, detail and check-image views of a detail row. It finds them once in the
 * constructor so they can be bound through getters.
 */
package com.google.android.ads.mediationtestsuite.viewmodels;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.ads.mediationtestsuite.R;

/** A {@link RecyclerView.ViewHolder} that shows a title, a detail text and a check image. */
public class DetailViewHolder extends RecyclerView.ViewHolder {

  private final View view;
  private final TextView titleView;
  private final ImageView iconView;
  private final TextView detailView;

  public DetailViewHolder(View view) {
    super(view);
    this.view = view;
    this.titleView = view.findViewById(R.id.gmts_title_text);
    this.detailView = view.findViewById(R.id.gmts_detail_text);
    // The icon comes from the check image id; like the other views, it is null if the row layout
    // lacks that id.
    this.iconView = view.findViewById(R.id.gmts_check_image);
  }

  public TextView getTitleView() {
    return titleView;
  }

  public ImageView getIconView() {
    return iconView;
  }

  public TextView getDetailView() {
    return detailView;
  }

  public View getView() {
    return view;
  }
}
