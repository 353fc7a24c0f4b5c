/*
 * Checks that ResultCallAdapterFactory turns every call outcome into a Result instead of an
 * exception. A served path gives Success, an unknown path gives a Failure carrying the HTTP 404,
 * and an unreachable port gives a Failure with code 99.
 */
package app.call

import app.net.Result
import com.google.gson.JsonObject
import com.renlerix.base114.net.api.Response
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import testsupport.StubServer
import java.net.ServerSocket

class ResultCallTest {
    interface Api {
        @POST("/one/upload/state")
        suspend fun upload(@Body params: JsonObject): Result<Response>

        @POST("/no/such/path")
        suspend fun missing(@Body params: JsonObject): Result<Response>
    }

    /**
     * A new Retrofit instance is built for each port the test calls.
     */
    private fun api(port: Int) = Retrofit.Builder().baseUrl("http://127.0.0.1:$port/")
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(ResultCallAdapterFactory())
        .build().create(Api::class.java)

    @Test
    fun everyOutcomeIsAResult() = runBlocking {
        StubServer.start()
        assertTrue(api(8077).upload(JsonObject()) is Result.Success)
        assertEquals(404, (api(8077).missing(JsonObject()) as Result.Failure).code)
        // Binds a free ephemeral port and closes it at once, so nothing should be listening there
        // when the call is made.
        val closed = ServerSocket(0).use { it.localPort }
        assertEquals(99, (api(closed).upload(JsonObject()) as Result.Failure).code)
    }
}
