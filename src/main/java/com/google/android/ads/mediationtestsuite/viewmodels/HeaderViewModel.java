/*
 * Immutable model of a section header: an icon resource and a title resource, with the HEADER view
 * type.
 */
package com.google.android.ads.mediationtestsuite.viewmodels;

/** A {@link ListItemViewModel} that represents a section header. */
public class HeaderViewModel implements ListItemViewModel {

  /**
   * createAdUnitListItems passes -1 here for its header without an icon.
   */
  private final int iconRes;
  private final int titleRes;

  public HeaderViewModel(int iconRes, int titleRes) {
    this.iconRes = iconRes;
    this.titleRes = titleRes;
  }

  public int getIconRes() {
    return iconRes;
  }

  public int getTitleRes() {
    return titleRes;
  }

  @Override
  public ViewType getViewType() {
    return ViewType.HEADER;
  }
}
