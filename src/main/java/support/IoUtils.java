/*
 * Reads a whole InputStream into a string in 8 KB chunks, writes a string as UTF-8 and flushes it,
 * and closes a Closeable while swallowing IOException. HttpClient uses these helpers for its
 * response bodies and streams.
 */
package support;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stream helpers: read a whole stream as text, write text, close without throwing.
 */
public final class IoUtils {

    private IoUtils() {
    }

    public static String readString(InputStream in, String charset) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int read;
        while ((read = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, read);
        }
        // The charset name is resolved only here. An unknown name throws
        // UnsupportedEncodingException, which is an IOException.
        return buffer.toString(charset);
    }

    public static void writeString(OutputStream out, String data) throws IOException {
        out.write(data.getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    public static void closeQuietly(Closeable closeable) {
        // Null is accepted, so callers can close a stream that was never obtained.
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
