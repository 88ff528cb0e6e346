/*
 * Drives the AdMob, Facebook and AppLovin providers built by AdProvider.createAd on a Robolectric
 * activity. The tests check interstitial continuations, the load timeout, behaviour with no ad or
 * no network, banners and open ads. Time moves by idling the main looper, so the 15 s timeout
 * elapses without real waiting; idleUntil adds short real sleeps so SDK work on other threads can
 * post back. Tests that need a loaded ad call StandInAds.setFill(true), and tearDown sets it back
 * to false after every test.
 */
package app.ads

import ads.PopUpAd
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.StandInAds
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The three ad providers as the splash and main screens drive them, through AdProvider.createAd. */
@RunWith(RobolectricTestRunner::class)
class AdProviderTest {
    private lateinit var activity: Activity
    /**
     * A getter, so each use reads the shadow of the current main looper.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun setUp() {
        // setup() takes the activity through create, start and resume, so ads and dialogs have a
        // live activity to attach to.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // FAN's dex-load failure report goes to www.facebook.com (sampled); mark it sent so no test calls out.
        Class.forName("com.facebook.ads.internal.dynamicloading.DexLoadErrorReporter").getDeclaredField("sAlreadyReported")
            .apply { isAccessible = true }.let { (it.get(null) as AtomicBoolean).set(true) }
    }

    @After
    fun tearDown() = StandInAds.setFill(false)

    /**
     * The !! fails the test at once if createAd returns null for a type.
     */
    private fun create(type: String) = AdProvider.createAd(activity, type, "banner-unit", "interstitial-unit")!!

    /** Runs the main looper in 100 ms steps (3 s at most, well short of the 15 s timeout) until done. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(30) {
            looper.idleFor(Duration.ofMillis(100))
            if (done()) return
            // The real sleep lets work on other threads post results back before the next idle
            // step.
            Thread.sleep(50)
        }
    }

    @Test
    fun failedInterstitialRunsTheContinuationOnce() {
        for (type in listOf("admob", "facebook")) {
            var runs = 0
            create(type).loadInterstitial(true) { runs++ }
            idleUntil { runs > 0 }
            assertEquals(type, 1, runs)
            // Twenty seconds goes past the 15 s timeout, so a timer that also fired after the
            // failure would raise runs to 2.
            looper.idleFor(Duration.ofSeconds(20))
            assertEquals(type, 1, runs)
        }
        // A failed load must leave no dialog behind for either type.
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun timeoutRunsTheContinuationWhenNothingAnswers() {
        // Without an SDK key AppLovin never answers the load.
        var runs = 0
        create("applovin").loadInterstitial(true) { runs++ }
        // At 14 s the 15 s timeout has not fired; one more second reaches it and runs the
        // continuation exactly once.
        looper.idleFor(Duration.ofSeconds(14))
        assertEquals(0, runs)
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(1, runs)
    }

    @Test
    fun offlineOrNoReadyAdNeverBlocks() {
        for (type in listOf("admob", "facebook", "applovin")) {
            val ad = create(type)
            ad.showInterstitial()
            looper.idle()
            var shown: Boolean? = null
            // With no ad loaded, requestAd answers false straight away, with no looper idle before
            // the check.
            ad.requestAd { shown = it }
            assertEquals(type, false, shown)
        }
        // Clearing the active network makes the device offline; each loadInterstitial must then
        // run its continuation synchronously, as nothing is idled before the assert.
        shadowOf(activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        for (type in listOf("admob", "facebook", "applovin")) {
            var runs = 0
            create(type).loadInterstitial(true) { runs++ }
            assertEquals(type, 1, runs)
        }
    }

    @Test
    fun admobSplashInterstitialShowsThenRunsItsCallbackOnce() {
        StandInAds.setFill(true)
        // The cast checks that admob gives an AdMobAdvertisement, whose showInterstitial takes a
        // callback.
        val ad = create("admob") as AdMobAdvertisement
        var runs = 0
        ad.showInterstitial { runs++ }
        looper.idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The callback waits for the dialog to close; after the dismissal and a 20 s idle it has
        // run exactly once.
        assertEquals(0, runs)
        dialog.dismiss()
        looper.idleFor(Duration.ofSeconds(20))
        assertEquals(1, runs)
    }

    @Test
    fun bannerJoinsTheContainerOnlyAfterItLoads() {
        val container = FrameLayout(activity)
        var loaded = 0
        // Without fill the banner never loads, so the container stays empty and hidden.
        create("admob").showBanner(container, true) { loaded++ }
        looper.idle()
        assertEquals(0, container.childCount)
        assertEquals(View.GONE, container.visibility)

        StandInAds.setFill(true)
        create("admob").showBanner(container, true) { loaded++ }
        // The view is not added synchronously; it joins only once the looper delivers the load
        // result.
        assertEquals(0, container.childCount)
        looper.idle()
        assertTrue(container.getChildAt(0) is AdView)
        assertEquals(View.VISIBLE, container.visibility)
        // Only the filled banner called back; the first, unfilled call never did.
        assertEquals(1, loaded)
    }

    @Test
    fun openAdShowsWhenLoadedUnlessDismissedFirst() {
        StandInAds.setFill(true)
        // Dismissing before the load completes stops the show: after the idle no dialog exists.
        PopUpAd(activity, "open-unit").apply { show(); dismiss() }
        looper.idle()
        assertEquals(null, ShadowDialog.getLatestDialog())
        val popUp = PopUpAd(activity, "open-unit")
        popUp.show()
        looper.idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        var closed = 0
        // onClose is registered while the dialog is already showing and still fires once on
        // dismiss.
        popUp.onClose { closed++ }
        assertEquals(0, closed)
        dialog.dismiss()
        looper.idle()
        assertEquals(1, closed)
    }
}
