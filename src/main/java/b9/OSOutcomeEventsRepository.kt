/*
 * Declares how outcome events are stored and sent. Events are saved, removed and listed. The ids
 * of unattributed unique outcomes already sent are kept. One event is sent for an app id and
 * device type, with the reply going to a response handler.
 */
package b9

import com.onesignal.OneSignalApiResponseHandler

interface OSOutcomeEventsRepository {

    fun saveOutcomeEvent(event: OSOutcomeEventParams)
    fun removeEvent(event: OSOutcomeEventParams)
    fun saveUniqueOutcomeNotifications(event: OSOutcomeEventParams)

    fun requestMeasureOutcomeEvent(
        appId: String,
        deviceType: Int,
        event: OSOutcomeEventParams, callback: OneSignalApiResponseHandler
    )


    fun getSavedOutcomeEvents(): List<OSOutcomeEventParams>
    fun getUnattributedUniqueOutcomeEventsSent(): Set<String>
    fun saveUnattributedUniqueOutcomeEventsSent(ids: Set<String>)

    fun cleanCachedUniqueOutcomeEventNotifications(notificationTableName: String, notificationIdColumnName: String)

    /**
     * Takes an outcome name and a list that may hold nulls, and returns a list of non-null
     * influences.
     */
    fun getNotCachedUniqueOutcome(
        name: String,
        influences: List<y8.OSInfluence?>
    ): List<y8.OSInfluence>
}
