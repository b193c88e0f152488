/*
 * Runnable that keeps a MosaicPreviewView and, on run, passes it to
 * MosaicPreviewView._lambda$SqO_hFg67eUuunjtRmH2dv_v_j8.
 */
package pro.capture.screenshot.widget;

public final class MosaicPreviewRunnable implements Runnable {
    private final MosaicPreviewView view;

    public MosaicPreviewRunnable(MosaicPreviewView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        MosaicPreviewView._lambda$SqO_hFg67eUuunjtRmH2dv_v_j8(view);
    }
}
