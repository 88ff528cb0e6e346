/*
 * Holds the outcome for one ad unit: its id plus, once QueryInfoCallback runs, either a QueryInfo
 * or an error string.
 */
package ads.signal;

import com.google.android.gms.ads.query.QueryInfo;

public class SignalEntry {
    public String adUnitId;
    public QueryInfo queryInfo;
    public String error;

    public SignalEntry(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getError() {
        return error;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public QueryInfo getQueryInfo() {
        return queryInfo;
    }

    /**
     * Returns null whenever no QueryInfo has been set, e.g. after a failure.
     */
    public String getQueryString() {
        return queryInfo != null ? queryInfo.getQuery() : null;
    }

    public void setError(String error) {
        this.error = error;
    }
    public void setQueryInfo(QueryInfo queryInfo) {
        this.queryInfo = queryInfo;
    }
}
