/*
 * Supplies an outcome-events repository that matches the session's direct or indirect mode.
 * getStrategy reuses activeStrategy through resolveStrategy when one is set, and otherwise builds
 * a fresh store. Each store is paired with the matching API wrapper over the shared client.
 */
package app.push

import b9.OSOutcomeEventsRepository
import com.onesignal.OSLogger
import com.onesignal.OSSharedPreferences
import com.onesignal.OneSignalAPIClient
import com.onesignal.OneSignalDb

class DeliveryStrategyFactory(
    val logger: OSLogger,
    val apiClient: OneSignalAPIClient,
    dataRepository: OneSignalDb?,
    configProvider: OSSharedPreferences?
) {

    /**
     * The non-null assertions throw at construction if either dependency is null.
     */
    val sessionState = SessionState(logger, dataRepository!!, configProvider!!)
    var activeStrategy: OSOutcomeEventsRepository? = null

    fun getStrategy(): OSOutcomeEventsRepository =
        if (activeStrategy != null) resolveStrategy() else createStrategy()

    fun createStrategy(): BaseInfluenceStore {
        // The mode is read on every call, so a mode change yields a store of the other kind.
        return if (sessionState.isDirectMode()) {
            DirectInfluenceStore(
                logger,
                sessionState,
                DirectApi(apiClient)
            )
        } else {
            IndirectInfluenceStore(
                logger,
                sessionState,
                IndirectApi(apiClient)
            )
        }

    }

    // Reuses the current strategy while it still matches the session mode
    fun resolveStrategy(): OSOutcomeEventsRepository =
        when {
            !sessionState.isDirectMode() && activeStrategy is IndirectInfluenceStore ->
                activeStrategy as IndirectInfluenceStore
            sessionState.isDirectMode() && activeStrategy is DirectInfluenceStore ->
                activeStrategy as DirectInfluenceStore
            else -> createStrategy()
        }
}
