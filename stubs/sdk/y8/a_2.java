// Stand-in for OneSignal's OSInfluence (obfuscated there as y8.a_2; the served OneSignal SDK does not carry this
// name): a channel, an influence type (DIRECT, INDIRECT, UNATTRIBUTED) and the ids that influenced the session.
package y8;

import org.json.JSONArray;

public class a_2 {
    private final b_2 channel;
    private final String type;
    private final JSONArray ids;

    public a_2(b_2 channel, String type, JSONArray ids) {
        this.channel = channel;
        this.type = type;
        this.ids = ids;
    }

    public b_2 getChannel() {
        return channel;
    }

    public String getType() {
        return type;
    }

    public JSONArray getIds() {
        return ids;
    }
}
