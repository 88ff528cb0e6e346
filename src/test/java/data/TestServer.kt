package data

import java.net.SocketException
import stubserver.StubServer

/**
 * The stand-in server, started once per Robolectric sandbox; https on 443 so video-host links reach it
 * unchanged. A later sandbox finds 443 taken by the first one, which serves the same data, and takes any port.
 */
object TestServer {
    val server: StubServer by lazy {
        try {
            // Port 443 is tried first. If that throws SocketException, the second start takes any
            // free port.
            StubServer.start(0, 443)
        } catch (e: SocketException) {
            StubServer.start(0, 0)
        }
    }
}
