/*
 * Helpers that fan out one contextual action bar event to a list of callbacks. They run the
 * callbacks in list order and stop at the first false result. The item and cab variants differ
 * only in what they return for an empty list.
 */
package menu;

import android.view.Menu;
import android.view.MenuItem;

import com.afollestad.materialcab.attached.AttachedCab;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionMenuKt {

    /**
     * Runs each callback in list order and ignores its result. An empty list does nothing.
     */
    public static final void invokeAll(List<? extends Function2<? super AttachedCab, ? super Menu, Unit>> callbacks, AttachedCab cab, Menu menu) {
        for (Function2<? super AttachedCab, ? super Menu, Unit> callback : callbacks) {
            callback.invoke(cab, menu);
        }
    }

    /* True only when there is at least one callback and every callback returns true. */
    public static final boolean invokeAllForItem(List<? extends Function1<? super MenuItem, Boolean>> callbacks, MenuItem menuItem) {
        if (callbacks.isEmpty()) {
            // An empty list counts as unhandled, unlike invokeAllForCab.
            return false;
        }
        for (Function1<? super MenuItem, Boolean> callback : callbacks) {
            // Stops here, so callbacks after the first false one are never invoked.
            if (!callback.invoke(menuItem)) {
                return false;
            }
        }
        return true;
    }

    /* True when there are no callbacks or every callback returns true. */
    public static final boolean invokeAllForCab(List<? extends Function1<? super AttachedCab, Boolean>> callbacks, AttachedCab cab) {
        // An empty list allows the action, unlike invokeAllForItem.
        if (callbacks.isEmpty()) {
            return true;
        }
        for (Function1<? super AttachedCab, Boolean> callback : callbacks) {
            // Stops at the first false result, and later callbacks are skipped.
            if (!callback.invoke(cab)) {
                return false;
            }
        }
        return true;
    }
}
