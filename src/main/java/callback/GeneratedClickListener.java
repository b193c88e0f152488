package callback;

import android.view.View;

/**
 * Click listener of the binding classes: each bound view gets one instance with its own source id,
 * and a click hands that id and the clicked view back to the binding that created it.
 */
public final class GeneratedClickListener implements View.OnClickListener {
    private final Listener listener;
    private final ClickListenerContract contract;
    private final int sourceId;

    public GeneratedClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.contract = null;
        this.sourceId = sourceId;
    }

    public GeneratedClickListener(ClickListenerContract contract, int sourceId) {
        this.listener = null;
        this.contract = contract;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        if (listener != null) {
            listener.onClick(sourceId, callbackArg_0);
        } else if (contract != null) {
            contract.handleClick(sourceId, callbackArg_0);
        }
    }

    public interface Listener {
        void onClick(int sourceId, View callbackArg_0);
    }

    public interface ClickListenerContract {
        void handleClick(int sourceId, View callbackArg_0);
    }
}
