package pc

import kotlin.coroutines.CoroutineContext

// Carries a throwable next to a context it delegates to
class DownstreamExceptionContext internal constructor(
        val exception: Throwable,
        private val originalContext: CoroutineContext
) : CoroutineContext by originalContext
