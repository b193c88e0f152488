/*
 * Adds a small badge marker beside the title of a switch preference row each time the row is
 * bound. Every bind first removes any badge container left in the title's parent by an earlier
 * bind of the same recycled row. Then, only if showBadge is true, it places a square view to the
 * right of the title and binds a new QBadgeView to it. showBadge is read only at bind time, so a
 * change shows on the next rebind.
 */
package pro.capture.screenshot.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.preference.PreferenceViewHolder;
import androidx.preference.SwitchPreference;

import badge.Badge;

import pro.capture.screenshot.R;
import pro.capture.screenshot.component.badge.QBadgeView;

import app.util.ScreenUtil;

public class BadgeSwitchPreference extends SwitchPreference {

	/**
	 * Replaced with a new object on each bind that shows the badge; it keeps the last one created.
	 */
	public Badge		badgeView;

	public boolean		showBadge;

	public BadgeSwitchPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onBindViewHolder(PreferenceViewHolder holder) {
		super.onBindViewHolder(holder);

		View title = holder.findViewById(android.R.id.title);
		if (title != null) {
			// Removal runs even when showBadge is false, so clearing the flag and rebinding drops
			// the marker. Without it, repeated binds would stack extra containers.
			removeBadge((ViewGroup) title.getParent());
		}
		if (title != null && showBadge) {
			int sizeDp = ScreenUtil.dpToPx(14);
			// The cast requires the title's parent to be a RelativeLayout, which the RIGHT_OF rule
			// below also relies on.
			RelativeLayout titleParent = (RelativeLayout) title.getParent();
			View v = new View(getContext());
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(sizeDp, sizeDp);
			rlp.addRule(RelativeLayout.RIGHT_OF, android.R.id.title);
			v.setLayoutParams(rlp);
			v.setId(R.id.badge_container);
			titleParent.addView(v);
			badgeView = new QBadgeView(getContext()).setBadgeText("")
					.setGravityOffset(2, 2, true);
			badgeView.bindTarget(v);

		}
	}

	private static void removeBadge(ViewGroup parent) {
		View old = parent.findViewById(R.id.badge_container);
		// The container found may sit deeper than a direct child, for example if it has been
		// nested under another view. This walks up until it reaches the direct child of parent, so
		// that whole child is removed.
		while (old != null && old != parent && old.getParent() != parent) {
			old = (View) old.getParent();
		}
		if (old != null && old != parent) {
			parent.removeView(old);
		}
	}
}
