/*
 * A lambda-convertible interface invoked with one argument, producing R.
 */
package bc

fun interface Function1<P1, R> :
    Function<R> {
    operator fun invoke(value: P1): R
}
