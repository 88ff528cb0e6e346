package pc

import kotlin.coroutines.CoroutineContext

// Carries a throwable next to a context it delegates to
class b_2 internal constructor(
        val a: Throwable,
        private val b: CoroutineContext
) : CoroutineContext by b
