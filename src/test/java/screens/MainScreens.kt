package screens

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.syvolin.movie.app1.NMApplication
import com.syvolin.movie.app1.ui.main.MainActivity
import listfragment.BaseListFragment
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Steps the screen tests share: run the main looper while background work finishes, find what MainActivity shows. */
abstract class MainScreens {
    protected val app get() = ApplicationProvider.getApplicationContext<NMApplication>()
    protected val prefs get() = app.getAppComponent().getSharePrefs()
    protected lateinit var main: MainActivity

    protected fun idle(ms: Long) = repeat((ms / 100).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) }

    protected fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!cond()) {
            if (System.currentTimeMillis() > end) fail("condition not reached")
            idle(200)
        }
    }

    protected inline fun <reified F> top(): F {
        waitFor { main.navigator?.currentFragment is F }
        return main.navigator!!.currentFragment as F
    }

    protected fun <T> loaded(list: BaseListFragment<T, *>): List<T> {
        waitFor { list.hasItems() }
        return list.items
    }
}
