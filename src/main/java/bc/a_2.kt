package bc

fun interface a_2<R> :
    Function<R> {
    /**
     * Zero-argument function type, called as f() through operator invoke.
     */
    operator fun invoke(): R

}
