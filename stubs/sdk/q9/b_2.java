// Stand-in for the Yahoo Mobile SDK (YAS) EventReceiver (obfuscated there as q9.b_2; the SDK is not served by any
// registry): a subscriber that is handed each event published on a topic it subscribed to.
package q9;

public interface b_2 {
    void b(String topic, Object data);
}
