/*
 * Stores and sends push outcome events for the OneSignal library. SessionState holds the database,
 * the preferences and the mode flag that the stores use. BaseInfluenceStore keeps saved events and
 * per-name unique ids in two tables and filters out ids already sent. The two subclasses differ
 * only in how they shape the measure request and which PushApi endpoint receives it.
 */
package app.push

import b9.OSCachedUniqueOutcome
import b9.OSOutcomeEventParams
import b9.OSOutcomeEventsRepository
import com.onesignal.OSLogger
import com.onesignal.OSSharedPreferences
import com.onesignal.OneSignalAPIClient
import com.onesignal.OneSignalApiResponseHandler
import com.onesignal.OneSignalDb
import org.json.JSONArray
import org.json.JSONObject
import y8.OSInfluence
import y8.OSInfluenceChannel

/**
 * The outcome state of the session: whether outcomes go to the direct (V2) service, the saved
 * outcome events and the unique outcomes already sent.
 */
class SessionState(val logger: OSLogger, val db: OneSignalDb, val prefs: OSSharedPreferences) {

    /**
     * Unset reads as false.
     */
    fun isDirectMode(): Boolean = prefs.getBool(PREFS_OUTCOMES_V2, false)

    companion object {
        const val PREFS_OUTCOMES_V2 = "PREFS_OS_OUTCOMES_V2"
        const val PREFS_UNATTRIBUTED_UNIQUE = "PREFS_OS_UNATTRIBUTED_UNIQUE_OUTCOME_EVENTS_SENT"
        const val OUTCOME_TABLE = "outcome"
        const val UNIQUE_TABLE = "cached_unique_outcome"
    }
}

/** Sends an outcome request body to the outcome service. */
interface PushApi {
    fun send(json: JSONObject, callback: OneSignalApiResponseHandler)
}

/** Outcomes with their sources, to "outcomes/measure_sources". */
class DirectApi(client: OneSignalAPIClient) : BaseApiClient(client) {
    override fun send(json: JSONObject, callback: OneSignalApiResponseHandler) = client.post("outcomes/measure_sources", json, callback)
}

/** Outcomes flagged direct or indirect, to "outcomes/measure". */
class IndirectApi(client: OneSignalAPIClient) : BaseApiClient(client) {
    override fun send(json: JSONObject, callback: OneSignalApiResponseHandler) = client.post("outcomes/measure", json, callback)
}

/** Outcome repository over the session state; subclasses shape the request for their service. */
abstract class BaseInfluenceStore(
    val logger: OSLogger,
    val state: SessionState,
    val api: PushApi
) : OSOutcomeEventsRepository {

    override fun saveOutcomeEvent(event: OSOutcomeEventParams) {
        // One row per saved event, holding its outcome id as name and the whole params object
        // under event.
        state.db.insert(SessionState.OUTCOME_TABLE, mutableMapOf("name" to event.outcomeId, "event" to event))
    }

    override fun removeEvent(event: OSOutcomeEventParams) {
        // Deletes by the event object itself, using the event column of the outcome table.
        state.db.delete(SessionState.OUTCOME_TABLE, "event", event)
    }

    override fun saveUniqueOutcomeNotifications(event: OSOutcomeEventParams) {
        // An event without a source caches nothing. Otherwise the notification ids and in-app
        // message ids of both the direct and the indirect body are cached.
        val source = event.outcomeSource ?: return
        for (body in listOfNotNull(source.getDirectBody(), source.getIndirectBody())) {
            cacheIds(event.outcomeId, body.notificationIds, OSInfluenceChannel.NOTIFICATION)
            cacheIds(event.outcomeId, body.inAppMessagesIds, OSInfluenceChannel.IAM)
        }
    }

    private fun cacheIds(name: String, ids: JSONArray?, channel: OSInfluenceChannel) {
        // A null array is skipped. Each id becomes its own row, so an array of three ids adds
        // three rows under the same name.
        if (ids == null) return
        for (index in 0 until ids.length()) {
            val row = mutableMapOf<String, Any>(
                "name" to name,
                "unique" to OSCachedUniqueOutcome(ids.getString(index), channel)
            )
            state.db.insert(SessionState.UNIQUE_TABLE, row)
        }
    }

    /**
     * Reads every row of the outcome table and casts its event column back to the params type.
     */
    override fun getSavedOutcomeEvents(): List<OSOutcomeEventParams> =
        state.db.query(SessionState.OUTCOME_TABLE, null, null).map { it["event"] as OSOutcomeEventParams }

    override fun getUnattributedUniqueOutcomeEventsSent(): Set<String> =
        state.prefs.getStringSet(SessionState.PREFS_UNATTRIBUTED_UNIQUE, emptySet())

    override fun saveUnattributedUniqueOutcomeEventsSent(ids: Set<String>) =
        state.prefs.saveStringSet(SessionState.PREFS_UNATTRIBUTED_UNIQUE, ids)

    /** Drops cached notification ids that no longer have a row in the named table. */
    override fun cleanCachedUniqueOutcomeEventNotifications(notificationTableName: String, notificationIdColumnName: String) {
        // Collects the ids still present in the named table, then deletes cached
        // notification-channel rows whose id is missing. In-app message rows are kept whatever
        // that table holds.
        val present = state.db.query(notificationTableName, null, null).map { it[notificationIdColumnName] }.toSet()
        for (row in state.db.query(SessionState.UNIQUE_TABLE, null, null)) {
            val unique = row["unique"] as OSCachedUniqueOutcome
            if (unique.getChannel() == OSInfluenceChannel.NOTIFICATION && unique.getInfluenceId() !in present) {
                state.db.delete(SessionState.UNIQUE_TABLE, "unique", unique)
            }
        }
    }

    /** The influences of the outcome, each keeping only the ids not yet sent for that name. */
    override fun getNotCachedUniqueOutcome(name: String, influences: List<OSInfluence?>): List<OSInfluence> {
        // Only rows cached under this outcome name count. Example: a notification-channel
        // influence with ids a and b, where a is cached for this name and channel, comes back with
        // ids [b]; with both cached, it is dropped. Null influences and influences without ids are
        // skipped.
        val cached = state.db.query(SessionState.UNIQUE_TABLE, "name", name)
            .map { it["unique"] as OSCachedUniqueOutcome }
        val result = ArrayList<OSInfluence>()
        for (influence in influences.filterNotNull()) {
            val ids = influence.ids ?: continue
            val left = JSONArray()
            for (index in 0 until ids.length()) {
                val id = ids.getString(index)
                if (cached.none { it.getInfluenceId() == id && it.getChannel() == influence.channel }) left.put(id)
            }
            // The copy keeps the channel and type but carries only the remaining ids.
            if (left.length() > 0) result.add(OSInfluence(influence.channel, influence.type, left))
        }
        return result
    }

    /**
     * Adds app_id and device_type to the event's own JSON, which the subclasses then send as it is
     * or reshape.
     */
    protected fun request(appId: String, deviceType: Int, event: OSOutcomeEventParams): JSONObject =
        event.toJSONObject().put("app_id", appId).put("device_type", deviceType)
}

/** V2: the outcome is sent with its direct and indirect sources. */
class DirectInfluenceStore(logger: OSLogger, state: SessionState, api: DirectApi) : BaseInfluenceStore(logger, state, api) {
    override fun requestMeasureOutcomeEvent(appId: String, deviceType: Int, event: OSOutcomeEventParams, callback: OneSignalApiResponseHandler) {
        // The body goes unchanged, sources included.
        api.send(request(appId, deviceType, event), callback)
    }
}

/** V1: the outcome is sent flagged direct when it has a direct source, else indirect. */
class IndirectInfluenceStore(logger: OSLogger, state: SessionState, api: IndirectApi) : BaseInfluenceStore(logger, state, api) {
    override fun requestMeasureOutcomeEvent(appId: String, deviceType: Int, event: OSOutcomeEventParams, callback: OneSignalApiResponseHandler) {
        val json = request(appId, deviceType, event)
        // The V1 body carries flags instead of the sources object.
        json.remove("sources")
        val source = event.outcomeSource
        // A direct body wins when both exist, so an event with both is sent with direct=true and
        // the direct notification ids. With neither, no flag and no ids are added.
        when {
            source?.getDirectBody() != null -> json.put("direct", true).put("notification_ids", source.getDirectBody()!!.notificationIds)
            source?.getIndirectBody() != null -> json.put("direct", false).put("notification_ids", source.getIndirectBody()!!.notificationIds)
        }
        api.send(json, callback)
    }
}
