/*
 * A spinner whose own touch handling is turned off. onTouchEvent always returns false, so touches
 * never reach the base spinner's touch handling, and the popup must be opened by other means such
 * as performClick.
 */
package pro.capture.screenshot.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSpinner;

public class EnhanceSpinner extends AppCompatSpinner {

	public EnhanceSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
}
