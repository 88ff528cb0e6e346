package b9

/**
 * Pairs an influence id with its channel; neither changes after construction.
 */
open class OSCachedUniqueOutcome(
    influenceId: String,
    channel: y8.b_2
) {
    private val a: String = influenceId
    private val b: y8.b_2 = channel

    open fun a(): y8.b_2 {
        return b
    }

    open fun b(): String {
        return a
    }
}
