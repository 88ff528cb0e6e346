/*
 * Coroutine dispatcher that posts every block to one Handler. Delays resume through postDelayed
 * and are cancelled by removing the posted Runnable.
 */
package app.dispatch

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Runnable
import kotlin.coroutines.CoroutineContext

/**
 * Dispatches coroutines onto a Handler's thread; delays are posted to the same Handler.
 * The immediate variant runs in place when already on that thread.
 */
class MainDispatcher(
    private val handler: Handler,
    private val invokeImmediately: Boolean = false
) : DispatchBase() {

    /**
     * Built on first use. The immediate dispatcher's own immediate is itself, so the chain stops
     * after one step.
     */
    override val immediate: MainDispatcher by lazy {
        if (invokeImmediately) this else MainDispatcher(handler, true)
    }

    /**
     * The default variant always posts; the immediate one posts only when called off the handler's
     * looper.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val block = Runnable { continuation.resumeWith(Result.success(Unit)) }
        // postDelayed adds the delay to the current uptime, so capping it at half of
        // Long.MAX_VALUE keeps that sum from overflowing.
        handler.postDelayed(block, timeMillis.coerceAtMost(MAX_DELAY))
        continuation.invokeOnCancellation { handler.removeCallbacks(block) }
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        handler.postDelayed(block, timeMillis.coerceAtMost(MAX_DELAY))
        return DisposableHandle { handler.removeCallbacks(block) }
    }

    override fun toString(): String = if (invokeImmediately) "$handler.immediate" else handler.toString()

    private companion object {
        const val MAX_DELAY = Long.MAX_VALUE / 2
    }
}
