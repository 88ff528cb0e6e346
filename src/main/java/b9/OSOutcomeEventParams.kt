/*
 * Serialises one outcome event and tells whether anything attributes it.
 */
package b9

import org.json.JSONObject

/**
 * One outcome event: its name, its sources (null when unattributed), weight and timestamp.
 */
class OSOutcomeEventParams(
    val outcomeId: String,
    val outcomeSource: OSOutcomeSource?,
    val weight: Float,
    val timestamp: Long
) {
    /**
     * An event with no source, or whose source has neither body, counts as unattributed.
     */
    fun isUnattributed(): Boolean =
        outcomeSource == null || (outcomeSource.getDirectBody() == null && outcomeSource.getIndirectBody() == null)

    fun toJSONObject(): JSONObject {
        val json = JSONObject().put("id", outcomeId)
        outcomeSource?.let { json.put("sources", it.toJSONObject()) }
        // Weight and timestamp are written only when positive, so 0 leaves them out. sources is
        // written whenever a source exists, even if both its bodies are null.
        if (weight > 0) json.put("weight", weight.toDouble())
        if (timestamp > 0) json.put("timestamp", timestamp)
        return json
    }
}
