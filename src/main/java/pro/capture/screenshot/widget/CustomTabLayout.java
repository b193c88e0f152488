/*
 * A TabLayout that records whether a tab was tapped. Each new tab's view gets this layout as its
 * click listener, and onClick sets a flag. consumeClick returns that flag and clears it.
 */
package pro.capture.screenshot.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public class CustomTabLayout extends TabLayout implements View.OnClickListener {

	public boolean	clicked;

	public CustomTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public Tab newTab() {
		Tab result = super.newTab();
		result.view.setOnClickListener(this);
		return result;

	}

	public boolean consumeClick() {
		// Read and reset: a second call returns false until another tap arrives.
		boolean result = clicked;
		clicked = false;
		return result;
	}

	@Override
	public void onClick(View v) {
		clicked = true;
	}
}
