// Stand-in for OneSignal's OSInfluence (the OneSignal SDK is not in the build): a channel, an influence type (DIRECT,
// INDIRECT, UNATTRIBUTED) and the ids that influenced the session.
package y8;

import org.json.JSONArray;

public class OSInfluence {
    private final OSInfluenceChannel channel;
    private final String type;
    private final JSONArray ids;

    public OSInfluence(OSInfluenceChannel channel, String type, JSONArray ids) {
        this.channel = channel;
        this.type = type;
        this.ids = ids;
    }

    public OSInfluenceChannel getChannel() {
        return channel;
    }

    public String getType() {
        return type;
    }

    public JSONArray getIds() {
        return ids;
    }
}
