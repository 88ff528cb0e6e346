/*
 * Sends a single POST and returns the status code and body in an HttpResponse, using IoUtils to
 * read the reply as UTF-8 and to close streams. One timeout value is used for both connecting and
 * reading. The connection is disconnected on every path, including failure.
 */
package support;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Plain HTTP POST over HttpURLConnection.
 */
public final class HttpClient {

    private HttpClient() {
    }

    /**
     * Posts body with the given content type; returns the status code and body, or null when no
     * response could be read.
     */
    public static HttpResponse post(String url, String body, String contentType, int timeoutMillis) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            // A null body is sent as zero bytes. The exact byte length turns on fixed-length
            // streaming, so the connection does not buffer the whole body first.
            byte[] data = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            connection.setFixedLengthStreamingMode(data.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(data);
            } finally {
                IoUtils.closeQuietly(out);
            }
            HttpResponse response = new HttpResponse();
            response.code = connection.getResponseCode();
            // For codes of 400 and above the error stream is read instead. It can be null, in
            // which case body stays null; for example, a 404 with no content gives code 404 and a
            // null body.
            InputStream in = response.code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in != null) {
                try {
                    response.body = IoUtils.readString(in, "UTF-8");
                } finally {
                    IoUtils.closeQuietly(in);
                }
            }
            return response;
        } catch (IOException e) {
            // Any IOException, including a timeout or a refused connection, is returned as null,
            // so callers must check for null before reading code.
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static class HttpResponse {
        public int code;
        public String body;
    }
}
