/*
 * Sets the pace and produces the output of AppStart's screen walk. idle and waitFor advance
 * Robolectric's main looper in simulated steps, sleeping briefly in real time so background
 * threads can finish. texts and dialog read what is showing, and screenshot renders it to a file.
 * screenshot calls dialog, so a dismissed dialog is left out of both the printout and the image.
 */
package shell

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/** Test-side helpers: run the main looper while background work finishes, read and draw what a screen shows. */
object Screens {
    /**
     * cond is checked before the deadline, so a condition that is already true returns at once.
     * Each failed round moves looper time on by step and sleeps 10 ms, and the 15000 ms default is
     * wall-clock time.
     */
    fun waitFor(timeoutMs: Long = 15000, step: Duration = Duration.ofMillis(200), cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!cond()) {
            if (System.currentTimeMillis() > end) fail("condition not reached in $timeoutMs ms")
            shadowOf(Looper.getMainLooper()).idleFor(step)
            Thread.sleep(10)
        }
    }

    /**
     * This is bounded by wall-clock time, not looper time. Each round advances the looper 200 ms
     * but costs at least 10 ms, so idle(3000) can move simulated time on by up to about 60
     * seconds.
     */
    fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(10)
        }
    }

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun texts(view: View?): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && !v.text.isNullOrBlank()) out.add(v.text.toString().replace('\n', ' ').trim())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        if (view != null) walk(view)
        return out
    }

    /** The activity's window with the showing dialog drawn centred over it, as a PNG under target/. */
    fun screenshot(activity: Activity, name: String): File {
        val root = activity.window.decorView
        // createBitmap rejects zero sizes, so a window that has not been laid out gives a 1×1
        // image instead of an exception.
        val w = root.width.coerceAtLeast(1)
        val h = root.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        root.draw(canvas)
        dialog()?.window?.decorView?.let { d ->
            canvas.drawColor(0x99000000.toInt())
            canvas.save()
            canvas.translate(((w - d.width) / 2f).coerceAtLeast(0f), ((h - d.height) / 2f).coerceAtLeast(0f))
            d.draw(canvas)
            canvas.restore()
        }
        val file = File("target/$name.png")
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
