/*
 * Gives AbstractRandom the calling thread's ThreadLocalRandom, looked up on each access rather
 * than stored.
 */
package app.random.platform

import app.random.AbstractRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class PlatformRandom : AbstractRandom() {
    override val random: Random
        get() = ThreadLocalRandom.current()
}
