/*
 * Pairs an influence id with its channel; subclasses can override both accessors.
 */
package b9

open class OSCachedUniqueOutcome(
    private val influenceId: String,
    private val channel: y8.OSInfluenceChannel
) {
    open fun getChannel(): y8.OSInfluenceChannel {
        return channel
    }

    open fun getInfluenceId(): String {
        return influenceId
    }
}
