package b9

import org.json.JSONArray
import org.json.JSONObject

/**
 * The notification and in-app message ids behind one side (direct or indirect) of an outcome.
 */
class OSOutcomeSourceBody(
    var notificationIds: JSONArray? = null,
    var inAppMessagesIds: JSONArray? = null
) {
    fun toJSONObject(): JSONObject {
        val json = JSONObject()
        // Null id arrays are left out, but an empty JSONArray is still written.
        notificationIds?.let { json.put("notification_ids", it) }
        inAppMessagesIds?.let { json.put("in_app_message_ids", it) }
        return json
    }

    override fun toString(): String =
        "OSOutcomeSourceBody{notificationIds=$notificationIds, inAppMessagesIds=$inAppMessagesIds}"
}
