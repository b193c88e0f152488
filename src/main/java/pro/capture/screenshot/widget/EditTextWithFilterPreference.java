/*
 * Text-entry preference whose dialog field removes file-name-unsafe characters and rejects symbol
 * or surrogate input. It can also show a small badge to the right of its title. enableBadge only
 * sets a flag that onBindView reads, so the badge appears the next time the row is bound.
 * disableBadge hides the existing badge at once.
 */
package pro.capture.screenshot.widget;

import android.content.Context;
import android.preference.EditTextPreference;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import pro.capture.screenshot.R;
import badge.Badge;
import pro.capture.screenshot.component.badge.QBadgeView;
import pro.capture.screenshot.util.ScreenUtil;

public class EditTextWithFilterPreference extends EditTextPreference {

  private boolean badgeEnabled;
  private Badge badge;

  public EditTextWithFilterPreference(Context context) {
    super(context);
  }

  public EditTextWithFilterPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public EditTextWithFilterPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public EditTextWithFilterPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @SuppressWarnings("FieldCanBeLocal")
  private final InputFilter fileNameFilter = (source, start, end, dest, dstart, dend) -> {
    // Empty source means text is being deleted, so it is accepted unchanged.
    if (source.length() < 1) return null;
    // Every character of the inserted text is checked. Those in this set are dropped and the rest
    // is kept.
    StringBuilder kept = new StringBuilder();
    for (int i = start; i < end; i++) {
      if ("|\\?*<\":>+[]/'".indexOf(source.charAt(i)) < 0) kept.append(source.charAt(i));
    }
    // Returning null keeps the typed text as it is. For example, "a/b" becomes "ab", while "abc"
    // returns null.
    return kept.length() == end - start ? null : kept;
  };

  /*
   * Rejects input containing surrogate or other-symbol characters (e.g. emoji).
   */
  @SuppressWarnings("FieldCanBeLocal")
  private final InputFilter symbolFilter = (source, start, end, dest, dstart, dend) -> {
    for (int i = start; i < end; i++) {
      int type = Character.getType(source.charAt(i));
      if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
        // Drops the whole inserted chunk, not just the offending character. A paste that contains
        // one emoji inserts nothing.
        return "";
      }
    }
    return null;
  };

  public void enableBadge() {
    badgeEnabled = true;
  }

  public void disableBadge() {
    badgeEnabled = false;
    if (badge != null) {
      badge.hide(true);
    }
  }

  @Override protected void onAddEditTextToDialogView(View dialogView, EditText editText) {
    super.onAddEditTextToDialogView(dialogView, editText);
    if (getText() != null) {
      // Places the cursor after the stored text.
      editText.setSelection(getText().length());
    }
    // Replaces any filters already on the field. They run in array order, so the symbol check sees
    // text that has already been stripped.
    editText.setFilters(new InputFilter[] { fileNameFilter, symbolFilter });
  }

  @Override protected void onBindView(View view) {
    super.onBindView(view);
    View title = view.findViewById(android.R.id.title);
    if (title != null && badgeEnabled) {
      int size = ScreenUtil.dpToPx(14f);
      // The title's parent is cast to RelativeLayout so the anchor can be placed RIGHT_OF the
      // title.
      RelativeLayout llp = (RelativeLayout) title.getParent();
      View oldTarget = llp.findViewById(R.id.badge_target);
      // Rows are rebound, so the anchor from an earlier bind is removed first. The anchor may sit
      // inside another view by then, so the loop climbs to the direct child of llp and removes
      // that.
      if (oldTarget != null) {
        View child = oldTarget;
        while (child.getParent() != llp) child = (View) child.getParent();
        llp.removeView(child);
      }
      View badgeTarget = new View(getContext());
      RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
      lp.addRule(RelativeLayout.RIGHT_OF, android.R.id.title);
      badgeTarget.setLayoutParams(lp);
      badgeTarget.setId(R.id.badge_target);
      llp.addView(badgeTarget);
      // A new badge is made on every bind; the field keeps only the latest one, which is the one
      // disableBadge hides.
      badge = new QBadgeView(getContext()).setBadgeText("").setGravityOffset(2f, 2f, true);
      badge.bindTarget(badgeTarget);
    }
  }
}
