package testsupport

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/** Set in surefire's configuration: starts the API server stand-in before the first test. */
class StubServerListener : RunListener() {
    override fun testRunStarted(description: Description?) = StubServer.start()
}
