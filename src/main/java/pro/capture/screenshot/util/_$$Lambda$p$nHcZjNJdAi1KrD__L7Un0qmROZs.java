/*
 * A click listener holding an ImageView, a TextView, an Activity and an AlertDialog fixed at
 * construction. Each click forwards all four in field order, plus the clicked view, to
 * TutorialDialogs._lambda$nHcZjNJdAi1KrD__L7Un0qmROZs.
 */
package pro.capture.screenshot.util;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final /* synthetic */ class _$$Lambda$p$nHcZjNJdAi1KrD__L7Un0qmROZs implements View.OnClickListener {
    private final /* synthetic */ ImageView f$0;
    private final /* synthetic */ TextView f$1;
    private final /* synthetic */ Activity f$2;
    private final /* synthetic */ androidx.appcompat.app.AlertDialog f$3;

    /**
     * All four references, the Activity included, stay held for as long as this listener is kept.
     */
    public /* synthetic */ _$$Lambda$p$nHcZjNJdAi1KrD__L7Un0qmROZs(ImageView imageView, TextView textView, Activity activity, androidx.appcompat.app.AlertDialog dialog) {
        this.f$0 = imageView;
        this.f$1 = textView;
        this.f$2 = activity;
        this.f$3 = dialog;
    }

    @Override
    public final void onClick(View view) {
        TutorialDialogs._lambda$nHcZjNJdAi1KrD__L7Un0qmROZs(this.f$0, this.f$1, this.f$2, this.f$3, view);
    }
}
