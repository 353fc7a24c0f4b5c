/*
 * Posts a state JSON body; the leading slash resolves the path from the base URL's host root.
 */
package app.net.api

import app.net.Result
import retrofit2.http.Body
import retrofit2.http.POST
import com.google.gson.JsonObject
import com.renlerix.base114.net.api.Response

interface UploadStateApi {

    @POST("/one/upload/state")
    suspend fun uploadState(@Body params: JsonObject) : Result<Response>

}
