/*
 * Serves as a completion callback for a Play services Task. It holds a boolean and a Runnable
 * fixed at construction, and when the task completes it passes both, plus the task, to
 * RemoteConfig._lambda$FMzo2Tm07_0wXkOUiMFADoazqw0.
 */
package pro.capture.screenshot.util;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final /* synthetic */ class _$$Lambda$h$FMzo2Tm07_0wXkOUiMFADoazqw0 implements OnCompleteListener {
    private final /* synthetic */ boolean f$0;
    private final /* synthetic */ Runnable f$1;

    public /* synthetic */ _$$Lambda$h$FMzo2Tm07_0wXkOUiMFADoazqw0(boolean z, Runnable runnable) {
        this.f$0 = z;
        this.f$1 = runnable;
    }

    @Override
    public final void onComplete(Task task) {
        RemoteConfig._lambda$FMzo2Tm07_0wXkOUiMFADoazqw0(this.f$0, this.f$1, task);
    }
}
