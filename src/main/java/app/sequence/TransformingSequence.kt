/*
 * Maps each element of the wrapped sequence through transformer lazily, only as next is called.
 */
package app.sequence

internal class TransformingSequence<T, R> constructor(private val sequence: Sequence<T>, private val transformer: (T) -> R)
    : Sequence<R> {

    override fun iterator(): Iterator<R> {
        return object : Iterator<R> {
            /**
             * Each iterator() call takes a fresh source iterator, so every pass runs transformer
             * again.
             */
            val iterator = sequence.iterator()
            override fun next(): R {
                return transformer(iterator.next())
            }

            override fun hasNext(): Boolean {
                return iterator.hasNext()
            }
        }
    }
}
