/*
 * Supplies AbstractRandom with the Random that its ImplStorage returns, read again on every
 * access.
 */
package app.random

import java.util.Random

internal class StorageRandom : AbstractRandom() {
    private val implStorage = ImplStorage()

    override val random: Random
        get() = implStorage.get()
}
