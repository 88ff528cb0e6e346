package app.push

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import b9.OSOutcomeEventParams
import b9.OSOutcomeSource
import b9.OSOutcomeSourceBody
import com.onesignal.d3_2
import com.onesignal.i2_2
import com.onesignal.m1_2
import com.onesignal.y2_2
import org.json.JSONArray
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import y8.a_2
import y8.b_2 as Channel

/** Job 17: the outcome delivery strategy follows the session state. */
@RunWith(RobolectricTestRunner::class)
class DeliveryStrategyFactoryTest {
    @Test
    fun picksDirectOrIndirectBySessionState() {
        val prefs = i2_2(ApplicationProvider.getApplicationContext<Context>())
        val factory = DeliveryStrategyFactory(m1_2(), y2_2("http://127.0.0.1:9/"), d3_2(), prefs)
        assertTrue(factory.getStrategy() is IndirectInfluenceStore)
        prefs.saveBool(SessionState.PREFS_OUTCOMES_V2, true)
        factory.activeStrategy = factory.getStrategy()
        assertTrue(factory.activeStrategy is DirectInfluenceStore)
        assertSame(factory.activeStrategy, factory.getStrategy())
        prefs.saveBool(SessionState.PREFS_OUTCOMES_V2, false)
        assertTrue(factory.getStrategy() is IndirectInfluenceStore)

        // a unique outcome already sent for a notification is not sent again for it
        val store = factory.getStrategy()
        store.saveUniqueOutcomeNotifications(OSOutcomeEventParams("bought", OSOutcomeSource(OSOutcomeSourceBody(JSONArray().put("n1")), null), 0f, 0))
        val left = store.getNotCachedUniqueOutcome("bought", listOf(a_2(Channel.NOTIFICATION, "DIRECT", JSONArray().put("n1").put("n2"))))
        assertEquals("[\"n2\"]", left.single().ids.toString())
    }
}
