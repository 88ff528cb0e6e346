package pc

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// Continuation that ignores whatever it is resumed with
object NoOpContinuation : Continuation<Any?> {
    /**
     * With an empty context, nothing here dispatches, cancels or handles exceptions.
     */
    override val context: CoroutineContext = EmptyCoroutineContext

    /**
     * Resumption results, including failures, are discarded.
     */
    override fun resumeWith(result: Result<Any?>) {}
}
