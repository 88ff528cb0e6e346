/*
 * Map from ad unit id to its latest SignalEntry, backed by ConcurrentHashMap, so a null id throws
 * NullPointerException; getEntries returns the live map, not a copy.
 */
package ads.signal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SignalEntryCache {
    public final Map<String, SignalEntry> entries;

    public SignalEntryCache() {
        this.entries = new ConcurrentHashMap<>();
    }

    public Map<String, SignalEntry> getEntries() {
        return entries;
    }

    public SignalEntry getEntry(String adUnitId) {
        return entries.get(adUnitId);
    }

    public void putEntry(String adUnitId, SignalEntry signalEntry) {
        entries.put(adUnitId, signalEntry);
    }
}
