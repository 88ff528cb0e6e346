package app.util

import java.text.SimpleDateFormat
import java.util.Locale

/** Server dates ("yyyy-MM-dd HH:mm:ss", or the date alone) shown in another pattern; unparsable text is kept. */
object DateFormatter {
    /**
     * The full pattern comes first: parse ignores trailing text, so the date-only pattern would
     * also match a timestamp and drop its time.
     */
    private val inputPatterns = arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")

    @JvmStatic
    fun format(date: String, pattern: String): String {
        for (input in inputPatterns) {
            try {
                val parsed = SimpleDateFormat(input, Locale.US).parse(date) ?: continue
                return SimpleDateFormat(pattern, Locale.getDefault()).format(parsed)
            } catch (e: Exception) {
                // try the next pattern
            }
        }
        return date
    }
}
