/*
 * Callback pair that reports either a collected signals string or a failure message.
 */
package signals;

public interface SignalsListener {
    void onSignalsCollected(String signals);

    void onSignalsCollectionFailed(String error);
}
