/*
 * Abstract base for detail rows: subclasses supply the title and detail text, the captions and
 * whether a checkbox is shown. This class stores the checked flag and reports the DETAIL_ITEM view
 * type.
 */
package com.google.android.ads.mediationtestsuite.viewmodels;

import android.content.Context;

import com.google.android.ads.mediationtestsuite.dataobjects.Caption;

import java.util.List;

/** A {@link ListItemViewModel} for a detail item with title, detail text, captions and a checkbox. */
public abstract class DetailItemViewModel implements ListItemViewModel {

  /**
   * Starts false and changes only through setChecked.
   */
  private boolean checked;

  public abstract String getTitleText(Context context);

  public abstract String getDetailText(Context context);

  public abstract boolean shouldShowCheckbox();

  public abstract List<Caption> getCaptions();

  /**
   * Subclasses override this to make the checkbox enabled; by default it is shown disabled.
   */
  public boolean shouldEnableCheckbox() {
    return false;
  }

  @Override
  public ViewType getViewType() {
    return ViewType.DETAIL_ITEM;
  }

  public boolean isChecked() {
    return checked;
  }

  public void setChecked(boolean selected) {
    this.checked = selected;
  }
}
