package app.random

import java.util.Random

/**
 * A RandomSource that draws from a java.util.Random supplied by the subclass.
 */
internal abstract class AbstractRandom : RandomSource() {
    abstract val random: Random

    /**
     * Full int range, negatives included, as java.util.Random.nextInt() gives.
     */
    override fun nextInt(): Int = random.nextInt()
}
