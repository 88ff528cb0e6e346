package app.support;

import android.util.Log;

import com.yahoo.ads.Logger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Extension of SSLSocketFactory to enforce configured TLS versions and cipher suites.
 *
 * This class is basically a wrapper around an {@link SSLSocketFactory} to
 * restrict usage of only the provided list of {@link #ENABLED_PROTOCOLS}
 * and {@link #ENABLED_CIPHER_SUITES}.
 *
 * If a custom {@link SslContextFactory} has been provided, it will
 * be used to construct the {@link SSLSocketFactory} to wrap. Otherwise,
 * the default {@link SSLSocketFactory} will be wrapped.
 */
public class TlsSocketFactory extends SSLSocketFactory {
    public static final Logger LOG = Logger.f(TlsSocketFactory.class);
    public static final String[] ENABLED_PROTOCOLS = new String[] {
            "TLSv1.1",
            "TLSv1.2"
    };
    public static final String[] ENABLED_CIPHER_SUITES = new String[] {
            "TLS_RSA_WITH_AES_128_CBC_SHA",
            "TLS_RSA_WITH_AES_128_GCM_SHA256",
            "TLS_RSA_WITH_AES_256_CBC_SHA",
            "TLS_RSA_WITH_AES_256_GCM_SHA384",
            "TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384",
            "TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256",
            "TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA384",
            "TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA",
            "TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA256",
            "TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA",
            "TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384",
            "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256",
            "TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA384",
            "TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256",
            "TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA"
    };
    /**
     * Must be set before this class is first loaded to affect INSTANCE, since the static
     * initializer reads it once.
     */
    public static String customFactoryClassName = null;
    /**
     * Built during class loading; if initialize fails this holds null, and getInstance then
     * returns null to every caller.
     */
    public static volatile TlsSocketFactory INSTANCE = new TlsSocketFactory().initialize();
    public SSLSocketFactory socketFactory;
    public String[] enabledCipherSuites = null;
    public String[] enabledProtocols = null;

    /**
     * Returns the elements of b that also appear in a, with duplicates removed and order not
     * preserved.
     */
    public static String[] intersect(String[] a, String[] b) {
        Set<String> setA = new HashSet<String>(Arrays.asList(a));
        Set<String> setB = new HashSet<String>(Arrays.asList(b));
        setB.retainAll(setA);
        return setB.toArray(new String[0]);
    }

    public static TlsSocketFactory getInstance() {
        return INSTANCE;
    }

    /**
     * @return the {@link SSLContext} created by the custom or default {@link SslContextFactory}.
     * @throws NoSuchAlgorithmException if requested algorithm does not exist
     * @throws KeyManagementException if the context could not be initialized
     */
    public final SSLContext createSslContext() throws NoSuchAlgorithmException, KeyManagementException {
        SslContextFactory factory = null;
        if (customFactoryClassName != null) {
            try {
                // Needs a public no-argument constructor; any failure, including a class that does
                // not implement SslContextFactory, falls back to the default factory.
                factory = (SslContextFactory) Class.forName(customFactoryClassName).newInstance();
            } catch (Exception e) {
                LOG.c("Could not instantiate custom SSLContextFactory using class = " +
                        customFactoryClassName + ", reverting to default.");
            }
        }

        if (factory == null) {
            factory = new DefaultSslContextFactory();
        }

        return factory.createContext("TLS");
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Every createSocket overload delegates to the wrapped factory and then restricts the
        // resulting socket.
        return applySettings(socketFactory.createSocket(s, host, port, autoClose));
    }

    public final TlsSocketFactory initialize() {
        if (Logger.j(Log.DEBUG)) {
            LOG.a("Initializing SSLSocketFactory");
        }
        try {
            SSLContext context = createSslContext();

            if (context == null) {
                LOG.c("Failed to instantiate a valid SSLContext.");
                // Returning null here leaves INSTANCE null when called from the static
                // initializer.
                return null;
            } else {
                socketFactory = context.getSocketFactory();
            }

            SSLSocket socket = (SSLSocket) socketFactory.createSocket();
            // A probe socket reports what this context's provider supports; intersecting drops
            // configured names the platform lacks, which setEnabledProtocols would otherwise
            // reject.
            enabledProtocols = intersect(socket.getSupportedProtocols(), ENABLED_PROTOCOLS);
            enabledCipherSuites = intersect(socket.getSupportedCipherSuites(), ENABLED_CIPHER_SUITES);
            // The probe is closed only on success; if either intersect throws, the catch below
            // returns null without closing it.
            socket.close();

            if (Logger.j(Log.DEBUG)) {
                LOG.a("Protocols enabled: " + Arrays.toString(enabledProtocols));
                LOG.a("Cipher suites enabled: " + Arrays.toString(enabledCipherSuites));
            }
            return this;
        } catch (Exception e) {
            LOG.d("Failed to initialize SSLSocketFactory", e);
        }
        return null;
    }

    /**
     * Non-SSL sockets pass through unchanged.
     */
    public final Socket applySettings(Socket socket) {
        if (socket instanceof SSLSocket) {
            if (Logger.j(Log.DEBUG)) {
                LOG.a("Setting enabled protocols and cipher suites on secure socket");
            }
            // If the intersection is empty or the fields were never set, the failure is only
            // logged and the socket is returned with its provider defaults.
            try {
                ((SSLSocket) socket).setEnabledProtocols(enabledProtocols);
                ((SSLSocket) socket).setEnabledCipherSuites(enabledCipherSuites);
            } catch (Exception e) {
                LOG.c("Failed to set secure socket properties - " + e.getMessage());
            }
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // Both default and supported suites report only the intersected list, so callers never see
        // suites outside ENABLED_CIPHER_SUITES.
        return enabledCipherSuites;
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return enabledCipherSuites;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return applySettings(socketFactory.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return applySettings(socketFactory.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return applySettings(socketFactory.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return applySettings(socketFactory.createSocket(address, port, localAddress, localPort));
    }

    /**
     * Creates an {@link SSLContext} instance.
     */
    public interface SslContextFactory {
        /**
         * Creates the context instance given the protocol.
         * @param protocol the protocol to use (e.g. TLS)
         * @return a configured {@link SSLContext}
         * @throws NoSuchAlgorithmException if requested algorithm does not exist
         * @throws KeyManagementException if the context could not be initialized
         */
        SSLContext createContext(String protocol) throws NoSuchAlgorithmException, KeyManagementException;
    }

    /**
     * The default factory for constructing {@link SSLContext} instances.
     */
    public class DefaultSslContextFactory implements SslContextFactory {

        @Override
        public SSLContext createContext(String protocol) throws NoSuchAlgorithmException, KeyManagementException {
            SSLContext context = SSLContext.getInstance(protocol);
            // Null managers make the provider use its default key and trust managers and its
            // default secure random source.
            context.init(null, null, null);
            return context;
        }
    }
}
