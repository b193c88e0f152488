/*
 * A ViewPager that ignores touch while disabled. It returns false in place of certain exceptions
 * from the base touch handling, so those events count as unhandled.
 */
package pro.capture.screenshot.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class EnableViewPager extends ViewPager {

	public EnableViewPager(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			// isEnabled short-circuits, so a disabled pager never reaches the superclass. Only
			// IllegalStateException is caught here, and only IllegalArgumentException in
			// onTouchEvent.
			return isEnabled() && super.onInterceptTouchEvent(ev);
		} catch (IllegalStateException unused) {
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		try {
			return isEnabled() && super.onTouchEvent(ev);
		} catch (IllegalArgumentException unused) {
			return false;
		}
	}
}
