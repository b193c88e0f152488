/*
 * A preference whose summary text is drawn bold in a configured color. The color is read from
 * index 0 of its styled attributes, defaulting to white. White serves as the "unset" value, so in
 * that case the summary keeps its theme styling.
 */
package pro.capture.screenshot.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import pro.capture.screenshot.R;

public class ColorPreference extends Preference {
	public int	color	= Color.WHITE;

	public ColorPreference(Context context) {
		super(context);
		initAttributes(context, null, 0);
	}

	public ColorPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs, 0);
	}

	public ColorPreference(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(context, attrs, defStyleAttr);
	}

	/**
	 * Every constructor calls this. With null attributes, as in the one-argument constructor, the
	 * color stays white.
	 */
	public final void initAttributes(Context context, AttributeSet attrs, int def) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorPreference, def, 0);
		color = a.getColor(0, Color.WHITE);
		a.recycle();
	}

	@Override
	public void onBindViewHolder(PreferenceViewHolder holder) {
		super.onBindViewHolder(holder);
		// Because white doubles as the unset marker, pure white can never be applied as a
		// highlight.
		if (color != Color.WHITE) {
			// The bound layout must contain a TextView with the summary id for this cast and the
			// calls after it.
			TextView summary = (TextView) holder.findViewById(android.R.id.summary);
			summary.setTextColor(color);
			summary.setTypeface(summary.getTypeface(), Typeface.BOLD);
		}
	}
}
