/*
 * Model of a title/detail text pair shown as an info row, with an optional test state, using the
 * INFO_LABEL view type.
 */
package com.google.android.ads.mediationtestsuite.viewmodels;

/** A {@link ListItemViewModel} that represents a key/value info pair. */
public class InfoLabelViewModel implements ListItemViewModel {

  private String title;
  private String detailText;
  private TestState testState;

  public InfoLabelViewModel(String title, String detailText) {
    // The two-argument form leaves testState null, so getTestState returns null for plain
    // key/value rows such as the ad unit id.
    this(title, detailText, null);
  }

  public InfoLabelViewModel(String title, String detailText, TestState testState) {
    this.title = title;
    this.detailText = detailText;
    this.testState = testState;
  }

  public String getDetailText() {
    return detailText;
  }

  public TestState getTestState() {
    return testState;
  }

  public String getTitle() {
    return title;
  }

  @Override
  public ViewType getViewType() {
    return ViewType.INFO_LABEL;
  }
}
