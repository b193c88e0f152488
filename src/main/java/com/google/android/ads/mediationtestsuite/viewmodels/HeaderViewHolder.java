/*
 * Holds the title and icon views of a section header row. It finds them once in the constructor
 * for binding through getters.
 */
package com.google.android.ads.mediationtestsuite.viewmodels;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.ads.mediationtestsuite.R;

/** A {@link RecyclerView.ViewHolder} that represents a {@link HeaderViewModel}. */
public class HeaderViewHolder extends RecyclerView.ViewHolder {

  /**
   * These fields are assigned only in the constructor and are not reassigned afterwards.
   */
  private View view;
  private TextView titleView;
  private ImageView iconView;

  public HeaderViewHolder(View view) {
    super(view);
    this.view = view;
    this.titleView = view.findViewById(R.id.gmts_header_title);
    this.iconView = view.findViewById(R.id.gmts_header_image);
  }

  public TextView getTitleView() {
    return titleView;
  }

  public ImageView getIconView() {
    return iconView;
  }
}
