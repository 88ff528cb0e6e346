package collect;

/**
 * Receives the collected signals as a JSON string, or the error of a failed collection.
 */
public interface SignalCallback {
    void onSignalsCollected(String signals);

    /**
     * error is a message string, not an exception.
     */
    void onSignalsCollectionFailed(String error);
}
