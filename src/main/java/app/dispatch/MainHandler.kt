/*
 * Builds the main-thread dispatcher from a Handler on the main looper, asking for an asynchronous
 * Handler where the platform allows it. createHandler picks how that Handler is made according to
 * the API level, and the single dispatcher instance is created once when the object is first used.
 */
package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting

object MainHandler {

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * runCatching turns any failure while building the handler or dispatcher into a null
     * dispatcher, so callers must handle null.
     */
    val dispatcher: DispatchBase? = runCatching {
        MainDispatcher(
            createHandler(Looper.getMainLooper(), true)
        )
    }.getOrNull()

    @VisibleForTesting
    fun createHandler(looper: Looper, async: Boolean): Handler {
        var handler: Handler
        // Asynchronous handlers are only attempted from Jelly Bean onward; otherwise, or when
        // async is false, a plain Handler is returned.
        if (async && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Reflection calls the static createAsync(Looper); a failure here is not caught in
                // this method.
                handler = Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                ).invoke(null, looper) as Handler
            } else {
                try {
                    // Below P, the hidden (Looper, Callback, boolean) constructor is looked up,
                    // and the last argument set to true asks for async messages.
                    val constructor = Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.java
                    )
                    handler = constructor.newInstance(looper, null, true)
                } catch (e: NoSuchMethodException) {
                    // Only a missing constructor falls back to an ordinary synchronous Handler;
                    // any other reflection error propagates.
                    handler = Handler(looper)
                }
            }
        } else {
            handler = Handler(looper)
        }
        return handler
    }
}
