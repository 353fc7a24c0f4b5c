/*
 * Posts ad value data as a JSON body; HTTP and network errors come back as Result.Failure through
 * the Result call adapter.
 */
package app.net.api

import app.net.Result
import retrofit2.http.Body
import retrofit2.http.POST
import com.google.gson.JsonObject
import com.renlerix.base114.net.api.Response

interface AdReportApi {

    @POST(value = "/client/advalues/report")
    suspend fun reportAdValues(@Body params: JsonObject) : Result<Response>

}
