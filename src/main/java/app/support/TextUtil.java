package app.support;

public class TextUtil {

    /**
     * Is text null, empty, or contains only white space
     * @param string the string to check
     * @return true if the text is null, empty or blank
     */
    public static boolean isNullOrBlank(String string) {
        // trim() strips only characters at or below U+0020, so other Unicode spaces count as
        // content.
        return string == null || string.trim().isEmpty();
    }

    /**
     * Is text null or empty
     * @param string the string to check
     * @return true if the text is null or has no characters
     */
    public static boolean isEmpty(String string) {
        return string == null || string.isEmpty();
    }
}
