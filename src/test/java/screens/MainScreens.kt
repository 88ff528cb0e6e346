/*
 * Base for the screen tests. app and prefs are getters, so each read fetches the current
 * application component. A subclass must assign main before it calls top() or loaded(). Both
 * helpers block in Screens.waitFor and only then read, so they return once the fragment or its
 * items have appeared.
 */
package screens

import androidx.test.core.app.ApplicationProvider
import com.syvolin.movie.app1.NMApplication
import com.syvolin.movie.app1.ui.main.MainActivity
import listfragment.BaseListFragment
import shell.Screens

/** Steps the screen tests share: run the main looper while background work finishes, find what MainActivity shows. */
abstract class MainScreens {
    protected val app get() = ApplicationProvider.getApplicationContext<NMApplication>()
    protected val prefs get() = app.getAppComponent().getSharePrefs()
    protected lateinit var main: MainActivity

    protected fun idle(ms: Long) = Screens.idle(ms)

    protected fun waitFor(cond: () -> Boolean) = Screens.waitFor(cond = cond)

    protected inline fun <reified F> top(): F {
        waitFor { main.navigator?.currentFragment is F }
        return main.navigator!!.currentFragment as F
    }

    protected fun <T> loaded(list: BaseListFragment<T, *>): List<T> {
        waitFor { list.hasItems() }
        return list.items
    }
}
