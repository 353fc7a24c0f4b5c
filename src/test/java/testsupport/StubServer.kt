package testsupport

import stubserver.ApiServer
import java.net.BindException

/** Starts the API server stand-in (stubs/stubserver) once per JVM; null when one was already up. */
object StubServer {
    var server: ApiServer? = try {
        ApiServer.start(ApiServer.PORT)
    } catch (e: BindException) {
        null
    }
        private set

    fun start() = server

    /** Runs block with the server down, then starts it again as server. */
    fun down(block: () -> Unit) {
        server!!.stop()
        try {
            block()
        } finally {
            server = ApiServer.start(ApiServer.PORT)
        }
    }
}
