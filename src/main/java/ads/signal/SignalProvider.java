/*
 * Gathers query strings for a batch of ad units, requesting the interstitial format for adUnitIds
 * and the rewarded format for videoAdUnitIds. Each id enters one PendingCounter, gets a new
 * SignalEntry in the static cache, and starts QueryInfo.generate with a QueryInfoCallback that
 * fills the entry and leaves the counter. The task passed to runWhenDone then turns the cache into
 * a JSON object of id to query string.
 */
package ads.signal;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import collect.SignalCallback;
import collect.SignalCollector;
import sync.PendingCounter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SignalProvider implements SignalCollector {

    /**
     * Static, so all instances share it and each constructor call replaces it.
     */
    public static SignalEntryCache cache;

    public SignalProvider(SignalEntryCache signalEntryCache) {
        cache = signalEntryCache;
    }

    public static SignalEntryCache getCache() {
        return cache;
    }

    @Override
    public void collectSignals(final Context context, final String[] adUnitIds, final String[] videoAdUnitIds, final SignalCallback callback) {
        final PendingCounter counter = new PendingCounter();

        for (String adUnitId : adUnitIds) {
            counter.enter();
            fetchQueryInfo(context, adUnitId, AdFormat.INTERSTITIAL, counter);
        }
        for (String videoAdUnitId : videoAdUnitIds) {
            counter.enter();
            fetchQueryInfo(context, videoAdUnitId, AdFormat.REWARDED, counter);
        }
        counter.runWhenDone(new SignalCollectionTask(callback));
    }

    /**
     * A repeated id, or one cached by an earlier call, is replaced by this new entry, and only its
     * result is reported.
     */
    public final void fetchQueryInfo(Context context, String adUnitId, AdFormat format, PendingCounter pendingCounter) {
        AdRequest adRequest = new AdRequest.Builder().build();

        SignalEntry entry = new SignalEntry(adUnitId);
        QueryInfoCallback queryInfoCallback = new QueryInfoCallback(entry, pendingCounter);

        cache.putEntry(adUnitId, entry);
        QueryInfo.generate(context, format, adRequest, queryInfoCallback);
    }

    public class SignalCollectionTask implements Runnable {
        public SignalCallback callback;

        public SignalCollectionTask(SignalCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            Map<String, String> queryMap = new HashMap<>();
            String queryError = null;

            // Walks every entry in the shared cache, not only those this call started.
            for (Map.Entry<String, SignalEntry> item : SignalProvider.getCache().getEntries().entrySet()) {
                SignalEntry value = item.getValue();

                queryMap.put(value.getAdUnitId(), value.getQueryString());

                if (value.getError() != null) {
                    queryError = value.getError();
                }
            }

            // A non-empty map is sent as JSON even when some entries failed; those ids map to a
            // null query string.
            if (queryMap.size() > 0) {
                JSONObject jsonObject = new JSONObject(queryMap);
                callback.onSignalsCollected(jsonObject.toString());
            } else if (queryError == null) {
                callback.onSignalsCollected("");
            } else {
                callback.onSignalsCollectionFailed(queryError);
            }
        }
    }
}
