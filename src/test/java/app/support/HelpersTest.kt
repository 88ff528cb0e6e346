/*
 * Covers small helpers: JsonHelper's typed reads, merge and conditional put, the TLS socket
 * factory's protocol list, and DialogMessageFormatter's text and line spacing on a MaterialDialog
 * view. It also covers invokeAll over dialog listeners and a use-case factory built from a
 * provider lambda whose bundle check reads the database.
 */
package app.support

import android.app.Activity
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.analytics.Analytics
import app.dialog.DialogMessageFormatter
import app.util.invokeAll
import base.UriInput
import com.afollestad.materialdialogs.MaterialDialog
import com.app.data.repository.database.model.LocalPackageModel
import com.syvolin.movie.app1.R
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import usecase.CheckBundleExistsUseCaseFactory
import java.net.InetAddress
import java.net.ServerSocket
import javax.net.ssl.SSLSocket

/** The helpers. */
@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    @Test
    fun jsonHelper() {
        val json = JSONObject("""{"b":true,"i":7,"l":12345678901,"s":"x"}""")
        assertEquals(true, JsonHelper.getBooleanOrNull(json, "b"))
        // A key holding a string gives null from the boolean read rather than a conversion.
        assertNull(JsonHelper.getBooleanOrNull(json, "s"))
        assertEquals(7, JsonHelper.getIntegerOrNull(json, "i"))
        // 12345678901 is beyond Int range, so it is read with the long getter.
        assertEquals(12345678901L, JsonHelper.getLongOrNull(json, "l"))
        assertNull(JsonHelper.getLongOrNull(json, "x"))
        assertEquals("x", JsonHelper.getStringOrNull(json, "s"))

        val dest = JSONObject("""{"a":{"k":1,"m":2},"n":5}""")
        // Nested objects merge key by key (k replaced, m kept), while the plain value under n is
        // replaced outright by an object.
        JsonHelper.mergeJson(dest, JSONObject("""{"a":{"k":9},"n":{"p":1}}"""))
        assertEquals("""{"k":9,"m":2}""", dest.getJSONObject("a").toString())
        assertEquals("""{"p":1}""", dest.getJSONObject("n").toString())

        val box = JSONObject()
        JsonHelper.putNonEmptyJson(box, "empty", JSONObject())
        JsonHelper.putNonEmptyJson(box, "full", JSONObject().put("v", 1))
        // The empty object is not added, so full is the only key.
        assertEquals(listOf("full"), box.keys().asSequence().toList())
    }

    @Test
    fun tlsSocketsUseIntersectedProtocols() {
        val factory = TlsSocketFactory.getInstance()
        // The factory must enable at least one protocol, and each one must be in
        // ENABLED_PROTOCOLS.
        assertTrue(factory.enabledProtocols.isNotEmpty() && factory.enabledProtocols.all { it in TlsSocketFactory.ENABLED_PROTOCOLS })
        // A loopback server socket gives the client something to connect to; the check reads the
        // protocols of the created socket, not of a completed handshake.
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { server ->
            (factory.createSocket("127.0.0.1", server.localPort) as SSLSocket).use {
                assertEquals(factory.enabledProtocols.toSet(), it.enabledProtocols.toSet())
            }
        }
    }

    @Test
    fun dialogMessageAndListeners() {
        val context = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = MaterialDialog(context)
        val view = TextView(context)
        val formatter = DialogMessageFormatter(dialog, view).apply { html = true }
        // With html true the bold tag is parsed, leaving plain text.
        formatter.setLineSpacing(2f).setMessage(null, "<b>a</b> b")
        assertEquals("a b", view.text.toString())
        assertEquals(2f, view.lineSpacingMultiplier, 0f)
        // A string resource id with null text is shown in place of a literal string.
        formatter.setMessage(R.string.title_featured, null)
        assertEquals(context.getString(R.string.title_featured), view.text.toString())
        val plain = TextView(context).also { DialogMessageFormatter(dialog, it).setMessage(null, "<b>raw</b>") }
        assertEquals("<b>raw</b>", plain.text.toString())
        // Without setLineSpacing the spacing multiplier is 1.1, and without html the markup stays
        // as typed.
        assertEquals(1.1f, plain.lineSpacingMultiplier, 0.001f)

        val ran = ArrayList<Int>()
        // invokeAll stops at the throwing listener: the third never runs and the error reaches the
        // caller.
        assertTrue(runCatching { listOf<(MaterialDialog) -> Unit>({ ran += 1 }, { error("") }, { ran += 3 }).invokeAll(dialog) }.isFailure)
        assertEquals(listOf(1), ran)
    }

    @Test
    fun factoryBuildsFromProvider() {
        val analytics = Analytics(ApplicationProvider.getApplicationContext())
        val factory = CheckBundleExistsUseCaseFactory.create { analytics }
        val uri = "http://127.0.0.1/p"
        val exists = { factory.get().execute(UriInput(uri)).subscribeOn(Schedulers.io()).blockingFirst() }
        // For a URI with no saved bundle the answer is -3; after findBundleId on a package with
        // that URI it is -1.
        assertEquals(-3L, exists())
        // The database call runs on the io scheduler, and blockingAwait waits for it before the
        // next check.
        Completable.fromAction { analytics.findBundleId(LocalPackageModel("p", uri)) }
            .subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(-1L, exists())
    }
}
