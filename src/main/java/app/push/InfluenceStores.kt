package app.push

import b9.OSCachedUniqueOutcome
import b9.b_2
import b9.c_2
import com.onesignal.a3_2
import com.onesignal.d3_2
import com.onesignal.i2_2
import com.onesignal.m1_2
import com.onesignal.y2_2
import org.json.JSONArray
import org.json.JSONObject
import y8.a_2
import y8.b_2 as Channel

/**
 * The outcome state of the session: whether outcomes go to the direct (V2) service, the saved
 * outcome events and the unique outcomes already sent.
 */
class SessionState(val logger: m1_2, val db: d3_2, val prefs: i2_2) {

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
    fun send(json: JSONObject, callback: a3_2)
}

/** Outcomes with their sources, to "outcomes/measure_sources". */
class DirectApi(client: y2_2) : BaseApiClient(client) {
    override fun send(json: JSONObject, callback: a3_2) = client.post("outcomes/measure_sources", json, callback)
}

/** Outcomes flagged direct or indirect, to "outcomes/measure". */
class IndirectApi(client: y2_2) : BaseApiClient(client) {
    override fun send(json: JSONObject, callback: a3_2) = client.post("outcomes/measure", json, callback)
}

/** Outcome repository over the session state; subclasses shape the request for their service. */
abstract class BaseInfluenceStore(
    val logger: m1_2,
    val state: SessionState,
    val api: PushApi
) : c_2 {

    override fun f(influence: b_2) {
        state.db.insert(SessionState.OUTCOME_TABLE, mutableMapOf("name" to influence.outcomeId, "event" to influence))
    }

    override fun g(influence: b_2) {
        state.db.delete(SessionState.OUTCOME_TABLE, "event", influence)
    }

    override fun i(influence: b_2) {
        val source = influence.outcomeSource ?: return
        for (body in listOfNotNull(source.a(), source.b())) {
            cacheIds(influence.outcomeId, body.notificationIds, Channel.NOTIFICATION)
            cacheIds(influence.outcomeId, body.inAppMessagesIds, Channel.IAM)
        }
    }

    private fun cacheIds(name: String, ids: JSONArray?, channel: Channel) {
        if (ids == null) return
        for (index in 0 until ids.length()) {
            val row = mutableMapOf<String, Any>(
                "name" to name,
                "unique" to OSCachedUniqueOutcome(ids.getString(index), channel)
            )
            state.db.insert(SessionState.UNIQUE_TABLE, row)
        }
    }

    override fun c(): List<b_2> =
        state.db.query(SessionState.OUTCOME_TABLE, null, null).map { it["event"] as b_2 }

    override fun h(): Set<String> = state.prefs.getStringSet(SessionState.PREFS_UNATTRIBUTED_UNIQUE, emptySet())

    override fun d(ids: Set<String>) = state.prefs.saveStringSet(SessionState.PREFS_UNATTRIBUTED_UNIQUE, ids)

    /** Drops cached notification ids that no longer have a row in the named table. */
    override fun e(key: String, id: String) {
        val present = state.db.query(key, null, null).map { it[id] }.toSet()
        for (row in state.db.query(SessionState.UNIQUE_TABLE, null, null)) {
            val unique = row["unique"] as OSCachedUniqueOutcome
            if (unique.a() == Channel.NOTIFICATION && unique.b() !in present) {
                state.db.delete(SessionState.UNIQUE_TABLE, "unique", unique)
            }
        }
    }

    /** The influences of the outcome, each keeping only the ids not yet sent for that name. */
    override fun b(appId: String, notifications: List<a_2?>): List<a_2> {
        val cached = state.db.query(SessionState.UNIQUE_TABLE, "name", appId)
            .map { it["unique"] as OSCachedUniqueOutcome }
        val result = ArrayList<a_2>()
        for (influence in notifications.filterNotNull()) {
            val ids = influence.ids ?: continue
            val left = JSONArray()
            for (index in 0 until ids.length()) {
                val id = ids.getString(index)
                if (cached.none { it.b() == id && it.a() == influence.channel }) left.put(id)
            }
            if (left.length() > 0) result.add(a_2(influence.channel, influence.type, left))
        }
        return result
    }

    protected fun request(appId: String, deviceType: Int, event: b_2): JSONObject =
        event.toJSONObject().put("app_id", appId).put("device_type", deviceType)
}

/** V2: the outcome is sent with its direct and indirect sources. */
class DirectInfluenceStore(logger: m1_2, state: SessionState, api: DirectApi) : BaseInfluenceStore(logger, state, api) {
    override fun a(appId: String, deviceType: Int, influence: b_2, callback: a3_2) {
        api.send(request(appId, deviceType, influence), callback)
    }
}

/** V1: the outcome is sent flagged direct when it has a direct source, else indirect. */
class IndirectInfluenceStore(logger: m1_2, state: SessionState, api: IndirectApi) : BaseInfluenceStore(logger, state, api) {
    override fun a(appId: String, deviceType: Int, influence: b_2, callback: a3_2) {
        val json = request(appId, deviceType, influence)
        json.remove("sources")
        val source = influence.outcomeSource
        when {
            source?.a() != null -> json.put("direct", true).put("notification_ids", source.a()!!.notificationIds)
            source?.b() != null -> json.put("direct", false).put("notification_ids", source.b()!!.notificationIds)
        }
        api.send(json, callback)
    }
}
