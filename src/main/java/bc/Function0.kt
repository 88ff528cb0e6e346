/*
 * A lambda-convertible interface invoked with no arguments, returning R.
 */
package bc

fun interface Function0<R> :
    Function<R> {
    operator fun invoke(): R

}
