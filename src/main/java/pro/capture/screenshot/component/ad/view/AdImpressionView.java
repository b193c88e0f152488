/*
 * Remembers the last click listener set on this layout so other code can read it back through
 * getOnClickListener, while still registering it with the base view as usual.
 */
package pro.capture.screenshot.component.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AdImpressionView extends LinearLayout {
    private OnClickListener onClickListener;
    public AdImpressionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        onClickListener = l;
    }
}
