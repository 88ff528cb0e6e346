package collect;

import android.content.Context;

/**
 * Collects ad signals for interstitial and rewarded ad unit ids.
 */
public interface SignalCollector {
    /**
     * Results arrive through the callback, not as a return value.
     */
    void collectSignals(Context context, String[] adUnitIds, String[] videoAdUnitIds, SignalCallback callback);
}
