/*
 * Completion handler for one query-info request: it records either the error string or the
 * generated QueryInfo on its SignalEntry, then calls leave once, matching the enter made in
 * SignalProvider.collectSignals.
 */
package ads.signal;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import sync.PendingCounter;

public class QueryInfoCallback extends QueryInfoGenerationCallback {

    public PendingCounter pendingCounter;
    public SignalEntry entry;

    public QueryInfoCallback(SignalEntry signalEntry, PendingCounter pendingCounter) {
        super();

        this.pendingCounter = pendingCounter;
        this.entry = signalEntry;
    }

    @Override
    public void onFailure(String error) {
        entry.setError(error);
        pendingCounter.leave();
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        entry.setQueryInfo(queryInfo);
        pendingCounter.leave();
    }
}
