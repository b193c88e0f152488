package pro.capture.screenshot.mvp.presenter;

import io.reactivex.functions.Consumer;

import android.view.View;

import java.util.List;

import app.screenshot.model.ImageSize;

/**
 * Per-item callback that captures a list and a view but no presenter. Each ImageSize is passed
 * along with both.
 */
public final class _$$Lambda$StitchEditPresenter$GY_BeiPt2HhPaUsBWc8Uayy55zI implements Consumer {
    private final List f$0;
    private final View f$1;

    public _$$Lambda$StitchEditPresenter$GY_BeiPt2HhPaUsBWc8Uayy55zI(List list, View view) {
        this.f$0 = list;
        this.f$1 = view;
    }

    @Override
    public final void accept(Object obj) {
        StitchEditPresenter._lambda$GY_BeiPt2HhPaUsBWc8Uayy55zI(this.f$0, this.f$1, (ImageSize) obj);
    }
}
