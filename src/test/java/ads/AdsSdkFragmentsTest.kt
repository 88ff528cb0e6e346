/*
 * Exercises parts of the ads SDK under Robolectric through their public calls. A handshake is
 * fetched over https from StubServer, parsed, stored and restored. A gzip and Base64 bidding token
 * is checked for its privacy and passthrough data, both full and trimmed. An inline placement
 * reads its sizes and timeouts from Configuration, the Flurry plugin reacts to a key that arrives
 * later, and signal collection reports all ids in one callback. Asynchronous steps are awaited
 * with a CountDownLatch or by idling the main looper before the asserts run.
 */
package ads

import ads.bidding.BiddingToken
import ads.handshake.HandshakeManager
import ads.inline.AdSize2
import ads.inline.InlineAdPlacement
import ads.signal.SignalEntryCache
import ads.signal.SignalProvider
import android.content.Context
import android.os.Looper
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import app.analytics.FlurryAudiencesPlugin
import app.support.ThreadUtils
import collect.SignalCallback
import com.flurry.android.FlurryAgent
import com.google.android.gms.ads.StandInAds
import com.yahoo.ads.YASAds
import com.yahoo.ads.Configuration
import com.yahoo.ads.ErrorInfo
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream

/** The ads SDK fragments through their public calls. */
@RunWith(RobolectricTestRunner::class)
class AdsSdkFragmentsTest {
    private val ctx = ApplicationProvider.getApplicationContext<Context>()
    private val ssp = "com.yahoo.ads.yahoossp"
    private val flurry = "com.yahoo.ads.flurry.analytics"

    @Test
    fun handshakePostsParsesStoresAndRestores() {
        val server = StubServer.start(0, 0)
        // The server is stopped in the finally block, so a failed assertion does not leave it
        // listening for later tests.
        try {
            // the code's own host, reached through the hosts file and the stand-in's trust store
            Configuration.l("https://app.ssp.yahoo.com:${server.httpsPort()}", ssp, "handshakeBaseUrl", null)
            val done = CountDownLatch(1)
            // error starts non-null, so the test fails both when the callback never runs and when
            // it runs with an error; only a callback given a null error passes assertNull below.
            var error: ErrorInfo? = ErrorInfo("test", "no answer", 0)
            HandshakeManager(ctx).a { _, e -> error = e; done.countDown() }
            // await returns false after 30 seconds without countDown, which turns a hung handshake
            // into a failed assert instead of a blocked test.
            assertTrue(done.await(30, TimeUnit.SECONDS))
            assertNull(error)
            // The handshake answer from the server is expected to leave the Flurry key and the
            // waterfall provider class readable from Configuration, each under its own domain.
            assertEquals("STUBFLURRYKEY0001", Configuration.getString(flurry, "flurryApiKey", null))
            assertEquals("com.yahoo.ads.yahoosspwaterfallprovider.YahooSSPWaterfallProvider",
                Configuration.getString("com.yahoo.ads", "waterfallProviderClass", null))
            // a restart: the values are gone until the saved handshake is restored
            Configuration.l(null, flurry, "flurryApiKey", null)
            // A fresh HandshakeManager is used, so the key must come back from what the first
            // instance saved, not from state that instance held.
            HandshakeManager(ctx).restoreHandshake()
            assertEquals("STUBFLURRYKEY0001", Configuration.getString(flurry, "flurryApiKey", null))
            // A body holding only ver is expected to give a result whose c is -3, rather than an
            // exception.
            assertEquals(-3, HandshakeManager.parseHandshake("""{"ver":"2"}""").c)
        } finally {
            server.stop()
        }
    }

    /**
     * Reverses the token encoding the asserts rely on: Base64 without line wraps over
     * gzip-compressed UTF-8 JSON; a token in any other form throws here and fails the test.
     */
    private fun decode(token: String) = JSONObject(
        GZIPInputStream(Base64.decode(token, Base64.NO_WRAP).inputStream()).readBytes().toString(Charsets.UTF_8))

    @Test
    fun biddingTokenHoldsPrivacyDataAndIsTrimmed() {
        // let a running Flurry plugin finish storing its own publisher data first
        val idle = CountDownLatch(1).also { latch -> ThreadUtils.runOnWorkerThread { latch.countDown() } }
        assertTrue(idle.await(10, TimeUnit.SECONDS))
        Configuration.l(true, "com.yahoo.ads.core", "gdprApplies", null)
        Configuration.l(true, "com.yahoo.ads.core", "coppaApplies", null)
        YASAds.addPrivacyData("net1", JSONObject().put("consent", "c1"))
        // Forty random UUID strings make the Flurry passthrough block large, so a small size limit
        // has something worth dropping.
        Configuration.o((1..40).associate { "s$it" to UUID.randomUUID().toString() }, flurry, "flurryPublisherDataKey", null)

        // With 0 the token is expected untouched: all 40 passthrough entries and the privacy data
        // are present.
        val full = decode(BiddingToken.trimBiddingToken(0)!!)
        assertEquals("2.0", full.getString("tversion"))
        val privacy = full.getJSONObject("privacy")
        assertTrue(privacy.getJSONObject("gdpr").getJSONObject("pub").getBoolean("inScope"))
        assertTrue(privacy.getJSONObject("coppa").getJSONObject("pub").getBoolean("applies"))
        assertEquals("c1", privacy.getJSONObject("net1").getJSONObject("pub").getString("consent"))
        assertEquals(40, full.getJSONObject("passthrough").getJSONObject("flurryAnalytics").length())

        // 600 is expected to force the passthrough block out; the limit is checked on the bytes of
        // the encoded string, and trimError 1 records the drop.
        val trimmed = BiddingToken.trimBiddingToken(600)!!
        assertTrue(trimmed.toByteArray().size <= 600)
        assertFalse(decode(trimmed).has("passthrough"))
        assertEquals(1, decode(trimmed).getInt("trimError"))
        // Even at a 20-byte limit a token is still returned and decodes; it carries trimError 4
        // rather than being null.
        assertEquals(4, decode(BiddingToken.trimBiddingToken(20)!!).getInt("trimError"))
    }

    @Test
    fun inlinePlacementCarriesSizesAndTimeoutsFromConfig() {
        val inline = "com.yahoo.ads.inlineplacement"
        Configuration.l(7000, inline, "inlineAdRequestTimeout", null)
        Configuration.l(30000, inline, "minInlineRefreshInterval", null)
        Configuration.l(60000, inline, "inlineAdExpirationTimeout", null)
        // AdSize2(0, 90) has zero width and is expected to be left out of adSizes, leaving only
        // 320x50.
        val placement = InlineAdPlacement("p1", null, listOf(AdSize2(320, 50), AdSize2(0, 90)))
        val data = placement.requestMetadata.placementData
        assertEquals("inline", data["type"])
        assertEquals("p1", data["id"])
        // Each size becomes a map with h and w keys, and the comparison is against a list, so size
        // order matters.
        assertEquals(listOf(mapOf("h" to 50, "w" to 320)), data["adSizes"])
        assertEquals(7000, placement.requestTimeout)
        placement.refreshInterval = 5000
        // 5000 is below the configured minimum of 30000, so getRefreshInterval is expected to
        // return the minimum instead.
        assertEquals(30000, placement.getRefreshInterval())
        // The expiration is an absolute time taken from the 60000 ms timeout at construction; the
        // lower bound of 50000 allows up to 10 s for the steps in between.
        val left = placement.expirationTime - System.currentTimeMillis()
        assertTrue(left in 50000..60000)
    }

    @Test
    fun flurryPluginStartsFlurryWhenTheKeyArrives() {
        Configuration.l(null, flurry, "flurryApiKey", null)
        FlurryAudiencesPlugin(ctx).d()
        // The key was cleared first, so no session can be active before a key exists.
        assertFalse(FlurryAgent.isSessionActive())
        Configuration.l("STUBFLURRYKEY0002", flurry, "flurryApiKey", null)
        // The session starts through work posted to the main looper, so the looper is idled before
        // the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(FlurryAgent.isSessionActive())
    }

    @Test
    fun signalProviderReportsAllIdsOnceEveryQueryIsDone() {
        val results = ArrayList<String>()
        StandInAds.setFill(true)
        SignalProvider(SignalEntryCache()).collectSignals(ctx, arrayOf("i1", "i2"), arrayOf("r1"),
            object : SignalCallback {
                override fun onSignalsCollected(signals: String) { results.add(signals) }
                override fun onSignalsCollectionFailed(error: String) { fail(error) }
            })
        // No result exists before the main looper runs, so collection finishes only through tasks
        // on that looper.
        assertTrue(results.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        // Fill is turned off before the asserts, so a failing assert does not leave it on for
        // later tests.
        StandInAds.setFill(false)
        assertEquals(1, results.size)
        val signals = JSONObject(results[0])
        // One callback carries a key for every id passed, from both the first array and the
        // second.
        assertEquals(setOf("i1", "i2", "r1"), signals.keys().asSequence().toSet())
        // Each value is Base64 of a JSON object; for r1, given in the second array, format is
        // REWARDED.
        val r1 = JSONObject(String(Base64.decode(signals.getString("r1"), Base64.NO_WRAP)))
        assertEquals("REWARDED", r1.getString("format"))
    }
}
