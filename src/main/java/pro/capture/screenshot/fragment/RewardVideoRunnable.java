/*
 * Runnable that holds one RewardVideoDialogFragment and, when run, passes it to a static method on
 * that class.
 */
package pro.capture.screenshot.fragment;

public final /* synthetic */ class RewardVideoRunnable implements Runnable {
    private final /* synthetic */ RewardVideoDialogFragment arg$1;

    public /* synthetic */ RewardVideoRunnable(RewardVideoDialogFragment rewardVideoDialogFragment) {
        this.arg$1 = rewardVideoDialogFragment;
    }

    @Override
    public final void run() {
        RewardVideoDialogFragment._lambda$1pmHq1Pr68z9d86aQXE5aqeBAwQ(this.arg$1);
    }
}
