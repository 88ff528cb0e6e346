package app.internal

import app.random.RandomSource
import app.random.platform.PlatformRandom

/**
 * Platform choices for the runtime copies: the default random source is the calling thread's
 * ThreadLocalRandom.
 */
internal object PlatformDefaults {
    /**
     * Builds a new PlatformRandom on every call; nothing is cached here.
     */
    fun defaultRandom(): RandomSource = PlatformRandom()
}
