package app.support;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

/**
 * Compresses JSON text with gzip and encodes it as one line of Base64.
 */
public class JsonCompression {

    /**
     * Returns null when the text cannot be compressed.
     */
    public static String compress(String json) {
        // Null in, null out.
        if (json == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream at the end of the try writes the gzip trailer. The bytes are read
        // only after that, or the output would be cut short.
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return null;
        }
        // An empty string still yields a non-empty result: the gzip header and trailer.
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }
}
