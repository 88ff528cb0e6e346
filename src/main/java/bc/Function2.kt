/*
 * A lambda-convertible interface invoked with two arguments, producing R.
 */
package bc

fun interface Function2<P1, P2, R> :
    Function<R> {
    operator fun invoke(p1: P1, p2: P2): R

}
