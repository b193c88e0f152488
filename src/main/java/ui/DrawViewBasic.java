/*
 * A concrete DrawView with only the single-argument context constructor.
 */
package ui;

import android.content.Context;

public class DrawViewBasic extends DrawView {

	public DrawViewBasic(Context context) {
		super(context);
	}
}
