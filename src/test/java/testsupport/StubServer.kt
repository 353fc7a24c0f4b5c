package testsupport

import stubserver.ApiServer
import java.net.BindException

/** Starts the API server stand-in (stubs/stubserver) once per JVM; null when one was already up. */
object StubServer {
    val server: ApiServer? by lazy {
        try {
            ApiServer.start(ApiServer.PORT)
        } catch (e: BindException) {
            null
        }
    }

    fun start() = server
}
