package testsupport

import stubserver.ApiServer

/**
 * The API server stand-in (stubs/stubserver), one per test JVM: StubServerListener starts it before
 * any test, so it is up before the first App114 starts. Each Robolectric sandbox loads its own copy
 * of the classes, so all of them reach the one instance through reflection.
 */
object StubServer {
    private const val KEY = "testsupport.stubserver"

    private val server: Any
        get() = System.getProperties().computeIfAbsent(KEY) { ApiServer.start(ApiServer.PORT) }

    fun start() {
        server
    }

    /** The bodies posted to one path, oldest first. */
    @Suppress("UNCHECKED_CAST")
    fun posted(path: String) = server.javaClass.getMethod("posted", String::class.java).invoke(server, path) as List<String>

    /** Runs block with the server down, then starts it again. */
    fun down(block: () -> Unit) {
        server.javaClass.getMethod("stop").invoke(server)
        System.getProperties().remove(KEY)
        try {
            block()
        } finally {
            start()
        }
    }
}
