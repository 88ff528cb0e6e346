package app.random

import java.util.Random

/**
 * One java.util.Random per thread, created on first use.
 */
internal class ImplStorage : ThreadLocal<Random>() {
    /**
     * Each thread gets its own instance, so threads never share one Random.
     */
    override fun initialValue(): Random = Random()
}
