package data

import stubserver.StubServer

/** The stand-in server, started once per test run; https on 443 so video-host links reach it unchanged. */
object TestServer {
    val server: StubServer by lazy { StubServer.start(0, 443) }
}
