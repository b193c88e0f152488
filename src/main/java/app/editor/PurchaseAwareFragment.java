package app.editor;

import app.ads4.AdLoaderService;

import androidx.lifecycle.Lifecycle;

import com.bravolia.module.purchase.receiver.PurChangeReceiver;

import hg.u_2;

import ig.v_2;

import java.util.Iterator;
import java.util.List;

import service.ServiceLocator;

import app.func.l_2;

import ui.host.BackPressHandler;
import ui.host.HostFragment;

import y1.j0_2;
import y1.p_2;

public class PurchaseAwareFragment extends HostFragment implements PurChangeReceiver.PurChangeListener, BackPressHandler {

    public AdLoaderService adLoader = ServiceLocator.get(AdLoaderService.class);

    @Override
    public boolean onBackPressed() {
        // By default back presses are not consumed; TextEditFragment overrides this and returns
        // true.
        return false;
    }

    @Override
    public void onPurUpdate(boolean bought) {
        // 广播到所有绑定生命周期视图
        notifyPurchaseReceivers(new PurchaseChangeCallback(bought));
    }

    /**
     * Relayed through PurchaseSuccessCallback, which calls onPurFailed on each receiver.
     */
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
     * Sends the callback to every fragment listed by the R3() manager that implements the purchase
     * listener and passes the CREATED state check; returns at once when none are listed.
     */
    public final void notifyPurchaseReceivers(l_2<? super PurChangeReceiver.PurChangeListener, u_2> receiver) {
        j0_2 fragmentManager = R3();
        List<p_2> fragments = fragmentManager.x0();
        if (fragments.isEmpty()) {
            return;
        }

        Iterator<p_2> itr = v_2.R(fragments).iterator();
        while (itr.hasNext()) {
            p_2 fragment = itr.next();
            // Fragments failing the CREATED check are skipped even if they implement the listener,
            // so they receive no callback.
            boolean isDeprecatedFragment = !fragment.v().b().j(Lifecycle.State.CREATED);
            if (fragment instanceof PurChangeReceiver.PurChangeListener && !isDeprecatedFragment) {
                receiver.b((PurChangeReceiver.PurChangeListener) fragment);
            }
        }

    }

}
