/*
 * Compares TransformingSequence, RandomSource and StorageRandom with the Kotlin library behaviour
 * they follow. TransformingSequence is a mapped sequence that can be iterated more than once.
 * RandomSource is a shared random that stays the same instance after Java serialization, and
 * StorageRandom keeps one java.util.Random per thread.
 */
package app.random

import app.sequence.TransformingSequence
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import kotlin.concurrent.thread

/** The random and sequence copies behave as kotlin's own. */
@RunWith(RobolectricTestRunner::class)
class RuntimeCopiesTest {
    /**
     * Writes the value with Java serialization and reads it back; a singleton keeps its identity
     * only if reading resolves to the shared instance.
     */
    private fun roundTrip(value: Any): Any {
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).writeObject(value) }.toByteArray()
        return ObjectInputStream(bytes.inputStream()).readObject()
    }

    @Test
    fun randomAndSequenceCopiesMatchKotlin() {
        val source = sequenceOf(1, 2, 3)
        val copy = TransformingSequence(source) { it * 10 }
        assertEquals(source.map { it * 10 }.toList(), copy.toList())
        // Two toList calls must give equal lists, so iterating the sequence twice yields the same
        // items.
        assertEquals(copy.toList(), copy.toList())

        // like kotlin.random.Random.Default: one shared instance, also after deserialization
        assertSame(kotlin.random.Random.Default, roundTrip(kotlin.random.Random.Default))
        assertSame(RandomSource.Default, roundTrip(RandomSource.Default))
        // More than 190 distinct values in 200 draws rules out a fixed or short-cycle generator.
        assertTrue((1..200).map { RandomSource.nextInt() }.toSet().size > 190)

        // like kotlin's FallbackThreadLocalRandom: one generator per thread
        val storage = StorageRandom()
        assertSame(storage.random, storage.random)
        var other: java.util.Random? = null
        // join waits for the thread, so other is set before the comparison.
        thread { other = storage.random }.join()
        assertNotSame(storage.random, other)
    }
}
