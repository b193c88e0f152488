/*
 * Relays purchase result events from the purchase receiver to this fragment's child fragments.
 * Each of the three listener callbacks wraps its event in a one-argument callback object.
 * notifyPurchaseReceivers then applies that object to each child that implements the listener and
 * is at least CREATED. The class also fetches the ad loader when constructed and leaves back
 * presses unhandled by default.
 */
package app.editor;

import app.ads4.AdLoaderService;

import androidx.lifecycle.Lifecycle;

import com.bravolia.module.purchase.receiver.PurChangeReceiver;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.List;

import service.ServiceLocator;

import kotlin.jvm.functions.Function1;

import ui.host.BackPressHandler;
import ui.host.HostFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

public class PurchaseAwareFragment extends HostFragment implements PurChangeReceiver.PurChangeListener, BackPressHandler {

    /**
     * Resolved from the service locator when the fragment object is constructed.
     */
    public AdLoaderService adLoader = ServiceLocator.get(AdLoaderService.class);

    @Override
    public boolean onBackPressed() {
        // False lets the host go on with its own back handling; TextEditFragment overrides this
        // and consumes back.
        return false;
    }

    @Override
    public void onPurUpdate(boolean bought) {
        // 广播到所有绑定生命周期视图
        notifyPurchaseReceivers(new PurchaseChangeCallback(bought));
    }

    @Override
    public void onPurFailed() {
        // 广播到所有绑定生命周期视图
        notifyPurchaseReceivers(PurchaseSuccessCallback.INSTANCE);
    }

    @Override
    public void onPurCancel() {
        // 广播到所有绑定生命周期视图
        notifyPurchaseReceivers(PurchaseCancelCallback.INSTANCE);
    }

    /**
     * Sends the callback to every fragment listed by the getChildFragmentManager() manager that implements the purchase
     * listener and passes the CREATED state check; returns at once when none are listed.
     */
    public final void notifyPurchaseReceivers(Function1<? super PurChangeReceiver.PurChangeListener, Unit> receiver) {
        FragmentManager fragmentManager = getChildFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments.isEmpty()) {
            return;
        }

        // Iterates over a copy, so a listener that adds or removes children while handling the
        // event does not disturb the loop.
        Iterator<Fragment> itr = CollectionsKt.toList(fragments).iterator();
        while (itr.hasNext()) {
            Fragment fragment = itr.next();
            // Children whose lifecycle is below CREATED, for example destroyed ones, are skipped.
            boolean isDeprecatedFragment = !fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED);
            if (fragment instanceof PurChangeReceiver.PurChangeListener && !isDeprecatedFragment) {
                receiver.invoke((PurChangeReceiver.PurChangeListener) fragment);
            }
        }

    }

}
