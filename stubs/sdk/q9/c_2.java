// Stand-in for the Yahoo Mobile SDK (YAS) EventBus (obfuscated there as q9.c_2; not served by any registry):
// receivers subscribe to a topic with g(), publishers call e(); every receiver of the topic gets the event, in
// subscription order, on the publishing thread.
package q9;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class c_2 {
    private static final Map<String, List<b_2>> subscribers = new ConcurrentHashMap<>();

    private c_2() {
    }

    /** Subscribes the receiver to the topic; subscribing the same receiver twice delivers once. */
    public static void g(b_2 receiver, String topic) {
        List<b_2> list = subscribers.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<>());
        if (!list.contains(receiver)) {
            list.add(receiver);
        }
    }

    /** Publishes data on the topic to every current subscriber. */
    public static void e(String topic, Object data) {
        List<b_2> list = subscribers.get(topic);
        if (list == null) {
            return;
        }
        for (b_2 receiver : list) {
            receiver.b(topic, data);
        }
    }
}
