package ads;

import android.content.Context;

import java.util.LinkedList;
import java.util.List;

/**
 * Loads the ad units in order: when the current unit fails, the next one is loaded;
 * when no unit is left, the failure is reported to the listener.
 */
public class AdChain implements AdUnit.AdUnitListener {
    public final LinkedList<AdUnit> units;
    public final Context context;
    public AdUnit.AdUnitListener listener;
    public int index = 0;
    public AdUnit currentUnit;

    /**
     * Creates one unit per spec, in spec order; each unit reports back to this chain.
     */
    public AdChain(Context context, List<AdSpec> specs, AdUnit.AdUnitListener listener) {
        this.context = context;
        this.listener = listener;
        this.units = new LinkedList();
        for (AdSpec spec : specs) {
            units.add(spec.loader.createAdUnit(spec, this));
        }
    }

    /**
     * True while a unit after the current index remains.
     */
    public final boolean hasNextUnit() {
        int nextIndex = this.index + 1;
        return nextIndex < this.units.size();
    }

    public void destroyAll() {
        // The listener is cleared first, so callbacks raised during destroy do not reach the
        // caller.
        this.listener = null;
        for (AdUnit unit : units) {
            unit.destroy2(this.context);
        }
        units.clear();
    }

    public boolean isCurrentUnexpired() {
        return currentUnit != null && currentUnit.isUnexpired();
    }

    public boolean isCurrentLoaded() {
        return currentUnit != null && currentUnit.isAdLoaded();
    }

    public boolean isCurrentReady() {
        return currentUnit != null && currentUnit.isReady();
    }

    public void loadFirst() {
        this.loadAt(0);
    }

    @Override
    public void onAdSuccess(AdUnit unit) {
        // A late success from a unit that is neither current nor being loaded is dropped.
        if (unit == currentUnit || (index < units.size() && unit == units.get(index))) {
            currentUnit = unit;
            if (this.listener != null) {
                this.listener.onAdSuccess(unit);
            }
        }
    }

    /**
     * Loads the unit at pos unless it is exhausted. While the current unit is loaded and unexpired,
     * the new unit loads only if it is retryable and has a lower priority value.
     */
    public final void loadAt(int pos) {
        AdUnit unit = units.get(pos);
        boolean currentLoaded = this.currentUnit != null && currentUnit.isAdLoaded();
        if (currentLoaded && currentUnit.isUnexpired()) {
            currentLoaded = true;
            // report success again while the current unit is loaded and unexpired
            if (this.listener != null) {
                this.listener.onAdSuccess(currentUnit);
            }
        } else {
            currentLoaded = false;
        }
        // A skipped unit starts no load and reports no failure; onAdFailed moves on past it.
        if (unit != null && !unit.isExhausted() && (!currentLoaded || (unit.isRetryable() && unit.getPriority() < currentUnit.getPriority()))) {
            this.index = pos;
            if (!currentLoaded) {
                this.currentUnit = unit;
            }
            unit.load(this.context);
        }
    }

    public boolean showCurrent() {
        if (currentUnit != null && currentUnit.isAdLoaded()) {
            currentUnit.show();
            return true;
        }

        return false;
    }

    @Override
    public void onAdImpression() {
        if (this.listener != null) {
            this.listener.onAdImpression();
        }
    }

    @Override
    public void onReward(Object params) {
        if (this.listener != null) {
            this.listener.onReward(params);
        }
    }

    @Override
    public void onAdClosed() {
        if (this.listener != null) {
            this.listener.onAdClosed();
        }
    }

    @Override
    public void onAdStarted(AdUnit unit) {
        if (this.listener != null && unit == currentUnit) {
            this.listener.onAdStarted(unit);
        }
    }

    @Override
    public void onAdCompleted() {
        if (this.listener != null) {
            this.listener.onAdCompleted();
        }
    }

    @Override
    public void onAdFailed(AdUnit unit) {
        // Only a failure from the current unit advances the index, and the caller hears only the
        // last unit's failure.
        if (unit != currentUnit) {
            return;
        }
        while (hasNextUnit()) {
            loadAt(++index);
            if (currentUnit != unit || (isCurrentLoaded() && isCurrentUnexpired())) {
                return;
            }
        }
        if (listener != null) {
            listener.onAdFailed(unit);
        }
    }
}
