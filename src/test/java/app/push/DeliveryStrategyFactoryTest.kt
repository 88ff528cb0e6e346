/*
 * Checks that DeliveryStrategyFactory hands out an IndirectInfluenceStore or a
 * DirectInfluenceStore following the outcomes-v2 flag in OneSignal shared preferences. It also
 * checks that an active strategy of the right kind is reused rather than rebuilt. The store then
 * filters a unique outcome, so notification ids already saved for that outcome are left out.
 */
package app.push

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import b9.OSOutcomeEventParams
import b9.OSOutcomeSource
import b9.OSOutcomeSourceBody
import com.onesignal.OSLogger
import com.onesignal.OSSharedPreferences
import com.onesignal.OneSignalAPIClient
import com.onesignal.OneSignalDb
import org.json.JSONArray
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import y8.OSInfluence
import y8.OSInfluenceChannel

/** The outcome delivery strategy follows the session state. */
@RunWith(RobolectricTestRunner::class)
class DeliveryStrategyFactoryTest {
    @Test
    fun picksDirectOrIndirectBySessionState() {
        val prefs = OSSharedPreferences(ApplicationProvider.getApplicationContext<Context>())
        val factory = DeliveryStrategyFactory(OSLogger(), OneSignalAPIClient("http://127.0.0.1:9/"), OneSignalDb(), prefs)
        assertTrue(factory.getStrategy() is IndirectInfluenceStore)
        prefs.saveBool(SessionState.PREFS_OUTCOMES_V2, true)
        factory.activeStrategy = factory.getStrategy()
        assertTrue(factory.activeStrategy is DirectInfluenceStore)
        // With the flag still true, getStrategy returns the active instance rather than a new one.
        assertSame(factory.activeStrategy, factory.getStrategy())
        prefs.saveBool(SessionState.PREFS_OUTCOMES_V2, false)
        assertTrue(factory.getStrategy() is IndirectInfluenceStore)

        // a unique outcome already sent for a notification is not sent again for it
        val store = factory.getStrategy()
        store.saveUniqueOutcomeNotifications(OSOutcomeEventParams("bought", OSOutcomeSource(OSOutcomeSourceBody(JSONArray().put("n1")), null), 0f, 0))
        // n1 was saved for bought, so of n1 and n2 only n2 is left, in the single influence
        // returned.
        val left = store.getNotCachedUniqueOutcome("bought", listOf(OSInfluence(OSInfluenceChannel.NOTIFICATION, "DIRECT", JSONArray().put("n1").put("n2"))))
        assertEquals("[\"n2\"]", left.single().ids.toString())
    }
}
