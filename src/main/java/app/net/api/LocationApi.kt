/*
 * The absolute URL overrides the Retrofit base URL, and the reply is decoded into LocData inside a
 * Result.
 */
package app.net.api

import app.net.Result
import retrofit2.http.GET
import com.renlerix.base114.net.api.LocData

interface LocationApi {

    @GET(value = "http://ip-api.com/json")
    suspend fun fetchLocation() : Result<LocData>

}
