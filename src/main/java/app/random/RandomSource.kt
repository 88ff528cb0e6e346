/*
 * Abstract source of ints whose companion Default forwards every call to a generator obtained from
 * PlatformDefaults. Default serializes as a marker that resolves back to Default on
 * deserialization.
 */
package app.random

import app.internal.PlatformDefaults
import java.io.Serializable

public abstract class RandomSource {


    public abstract fun nextInt(): Int

    public companion object Default : RandomSource(), Serializable {

        /**
         * Created once when the companion initializes, then reused for every nextInt call.
         */
        private val DEFAULT_SOURCE: RandomSource = PlatformDefaults.defaultRandom()

        override fun nextInt(): Int {
            return DEFAULT_SOURCE.nextInt()
        }

        // Serialized as a marker object so that deserialization yields this shared instance
        private fun writeReplace(): Any {
            return SerializedForm
        }

        object SerializedForm : Serializable {
            private const val serialVersionUID: Long = 0L
            private fun readResolve(): Any {
                return Default
            }
        }
    }
}
