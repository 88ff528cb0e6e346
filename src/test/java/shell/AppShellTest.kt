/*
 * Tests the launch path from SplashActivity to MainActivity, then MainActivity's drawer and back
 * key. Before each test, remote config is pointed at the companion server's remote.json; some
 * tests point it instead at a server made by configServer() with their own values, or at a bare
 * socket. After each test the StandInAds fill is reset. launch() builds SplashActivity from the
 * app's launcher intent, dialog() reads the latest dialog, and nextStarted() waits for the intent
 * the splash sends. Prompts are handled by clicking dialog buttons, and the tests check what was
 * started, finished or stored.
 */
package shell

import android.content.Intent
import android.view.KeyEvent
import androidx.test.core.app.ApplicationProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.android.gms.ads.StandInAds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.syvolin.movie.app1.NMApplication
import com.syvolin.movie.app1.R
import com.syvolin.movie.app1.ui.main.MainActivity
import com.syvolin.movie.app1.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.nio.file.Files

/** Jobs 1-3: the launcher's terms, update/ban prompt and splash-ad frequency, then the main window's drawer and back. */
@RunWith(RobolectricTestRunner::class)
class AppShellTest {
    companion object {
        /** Remote config needs plain http only, so this server takes free ports (no clash with https 443 users). */
        val server: StubServer by lazy { StubServer.start(0, 0) }
    }

    private val app get() = ApplicationProvider.getApplicationContext<NMApplication>()
    private val prefs get() = app.getAppComponent().getSharePrefs()

    @Before
    fun remoteConfigFromStandIn() {
        // Set again before every test because some tests change the property.
        useConfig(server)
    }

    @After
    fun noFill() {
        StandInAds.setFill(false)
    }

    /**
     * Remote config is fetched from the URL held in this system property.
     */
    private fun useConfig(server: StubServer) =
        System.setProperty(FirebaseRemoteConfig.URL_PROPERTY, server.httpUrl() + "/config/remote.json")

    /** A stand-in server whose remote-config values are [json]. */
    private fun configServer(json: String): StubServer {
        // Copies the default data and server.p12 into a temp dir, then overwrites
        // data/remote_config.json, so only the remote values differ from the default server.
        val dir = Files.createTempDirectory("remote-config")
        File(StubServer.defaultDir().toFile(), "data").copyRecursively(dir.resolve("data").toFile())
        Files.copy(StubServer.defaultDir().resolve("server.p12"), dir.resolve("server.p12"))
        Files.writeString(dir.resolve("data/remote_config.json"), json)
        return StubServer.start(dir, 0, 0)
    }

    private fun launch(): SplashActivity = Robolectric.buildActivity(
        SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)
    ).setup().get()

    private fun dialog() = Screens.dialog() as MaterialDialog

    private fun nextStarted(splash: SplashActivity): Intent {
        var started: Intent? = null
        // Each read of nextStartedActivity consumes it, so the intent is kept on the first
        // non-null read.
        Screens.waitFor { shadowOf(splash).nextStartedActivity?.also { started = it } != null }
        return started!!
    }

    @Test
    fun termsRefuseFinishesAgreeReachesMain() {
        val refused = launch()
        dialog().getActionButton(WhichButton.NEGATIVE).performClick()
        // Refusing the terms finishes the splash and leaves agree_term false.
        assertTrue(refused.isFinishing)
        assertFalse(prefs.getValue("agree_term", Boolean::class))

        val splash = launch()
        // The terms show again, since the refusal stored nothing.
        assertTrue(Screens.texts(dialog().window?.decorView).any { it.contains("Terms of Use") })
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        assertTrue(prefs.getValue("agree_term", Boolean::class))
        assertEquals(MainActivity::class.java.name, nextStarted(splash).component?.className)
        assertEquals("MX Player", prefs.getValue("player_name", String::class)) // remote values copied
    }

    @Test
    fun updatePromptAtMostOnceIn48hAndBanFinishes() {
        prefs.putValue("agree_term", true)
        prefs.putValue("pivot_update_app", 1L)
        val upgrade = app.getString(R.string.title_upgrade)
        // version_code 99 brings up the upgrade prompt; declining it still goes on to
        // MainActivity.
        useConfig(configServer("""{"version_code": 99, "isBanned": false}"""))
        val first = launch()
        Screens.waitFor { Screens.dialog() != null }
        assertTrue(upgrade in Screens.texts(dialog().window?.decorView))
        dialog().getActionButton(WhichButton.NEGATIVE).performClick()
        assertEquals(MainActivity::class.java.name, nextStarted(first).component?.className)

        val again = launch() // within 48 h of the prompt: straight on
        assertEquals(MainActivity::class.java.name, nextStarted(again).component?.className)

        // With isBanned true, the negative button finishes the splash and nothing is started.
        useConfig(configServer("""{"isBanned": true}"""))
        val banned = launch()
        Screens.waitFor { Screens.dialog() != null }
        dialog().getActionButton(WhichButton.NEGATIVE).performClick()
        assertTrue(banned.isFinishing)
        assertEquals(null, shadowOf(banned).nextStartedActivity)
    }

    @Test
    fun configAnsweredAfterTheSplashIsGoneStartsNothing() {
        prefs.putValue("agree_term", true)
        prefs.putValue("pivot_update_app", 1L)
        // The socket accepts the connection but answers only after accept below, so the config
        // request is still pending when the splash is destroyed.
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { held ->
            System.setProperty(FirebaseRemoteConfig.URL_PROPERTY, "http://127.0.0.1:${held.localPort}/")
            // setup().destroy() tears the splash down before any reply arrives.
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().destroy().get()
            held.accept().use { s -> // answers only now: an update is offered
                s.getInputStream().bufferedReader().let { while (!it.readLine().isNullOrEmpty()) Unit }
                s.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\n{\"version_code\": 99}".toByteArray())
            }
            // Three seconds of looper time after the late reply: no dialog may show and the
            // destroyed splash may start nothing.
            Screens.idle(3000)
            assertEquals(null, Screens.dialog())
            assertEquals(null, shadowOf(splash).nextStartedActivity)
        }
    }

    /** Ads shown (and closed) before MainActivity starts; the stand-in's ads fill. */
    private fun adsBeforeMain(): Int {
        val splash = launch()
        var ads = 0
        var started: Intent? = null
        Screens.waitFor {
            // Each dialog is counted as one ad and dismissed so the flow goes on; the loop ends
            // when the splash starts an activity.
            Screens.dialog()?.let { ads++; it.dismiss() }
            started = shadowOf(splash).nextStartedActivity
            started != null
        }
        assertEquals(MainActivity::class.java.name, started!!.component?.className)
        return ads
    }

    @Test
    fun everyFreqSplashAdThLaunchTakesTheInterstitialPath() {
        prefs.putValue("agree_term", true)
        StandInAds.setFill(true)
        // freq_splash_ad is 2 on the stand-in server: launches 2 and 4 add the interstitial to the splash ad
        assertEquals(listOf(1, 2, 1, 2), (1..4).map { adsBeforeMain() })
        // splash_click reads 4 after the four launches above.
        assertEquals(4, prefs.getValue("splash_click", Int::class))
    }

    /**
     * 500 ms of idle lets the fragments attach before the drawer is used.
     */
    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { Screens.idle(500) }

    @Test
    fun drawerItemsSendIntentsOrOpenScreens() {
        val main = main()
        fun select(id: Int): Intent? {
            // performIdentifierAction runs the item's handler as a tap would; each select returns
            // the next started intent, consuming it.
            main.viewBinding.navigationView.menu.performIdentifierAction(id, 0)
            Screens.idle(300)
            return shadowOf(main).nextStartedActivity
        }
        assertEquals(Intent.ACTION_CHOOSER, select(R.id.action_share)?.action)
        assertTrue(select(R.id.action_rate_me)!!.dataString!!.endsWith("id=" + app.packageName))
        assertEquals("mailto:" + app.getString(R.string.contact_email), select(R.id.action_contact_us)?.dataString)
        assertEquals(app.getString(R.string.url_telegram), select(R.id.action_support_us)?.dataString)
        assertEquals(app.getString(R.string.url_tos), select(R.id.action_term_of_conditional)?.dataString)
        assertEquals(app.getString(R.string.url_policy), select(R.id.action_privacy_policy)?.dataString)
        // Packages and favourites open fragments in place instead of sending intents, so they are
        // checked through the navigator's tag.
        select(R.id.action_packages)
        assertEquals("TAG_FRAGMENT_LIST_PACKAGES", main.navigator?.currentTag())
        select(R.id.action_favorite)
        assertEquals("TAG_FRAGMENT_LIST_FAV", main.navigator?.currentTag())
        select(R.id.action_home)
        assertFalse(main.isFinishing)
    }

    @Test
    fun secondBackWithinTwoSecondsExits() {
        val main = main()
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        // The first back press only arms the exit; the second, straight after, finishes the
        // activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertFalse(main.isFinishing)
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertTrue(main.isFinishing)
    }
}
