package shell

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/**
 * The start command (README "Start"), not a test: starts the stand-in server, points the remote-config setting at
 * it, launches the manifest's launcher activity as Android does, and for each screen reached prints the activity,
 * any dialog and the visible texts and writes target/screen-N-<activity>.png. No taps: the host's part only.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    /**
     * Stops after five screens or when nothing in this package starts next, so a loop between
     * activities cannot run forever.
     */
    @Test
    fun start() {
        val server = StubServer.start(0, 0)
        System.setProperty(FirebaseRemoteConfig.URL_PROPERTY, server.httpUrl() + "/config/remote.json")
        println("stand-in server: ${server.httpUrl()} / ${server.httpsUrl()}")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var n = 1
        while (intent != null && n <= 5) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // Three seconds of looper time so work posted at start can finish before the screen is
            // read.
            Screens.idle(3000)
            val dialog = Screens.dialog()
            println("== screen $n: ${type.simpleName}${if (activity.isFinishing) " (finished)" else ""}")
            if (dialog != null) println("   dialog ${dialog.javaClass.simpleName}: ${Screens.texts(dialog.window?.decorView)}")
            println("   texts: ${Screens.texts(activity.window.decorView)}")
            println("   png: ${Screens.screenshot(activity, "screen-$n-${type.simpleName}").path}")
            // Only this app's activities are followed; share, mail and browser intents end the
            // walk.
            intent = shadowOf(activity).nextStartedActivity?.takeIf { it.component?.packageName == app.packageName }
            n++
        }
        server.stop()
    }
}
