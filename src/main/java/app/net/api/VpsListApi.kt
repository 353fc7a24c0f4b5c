/*
 * Posts a JSON body and returns VpsData in a Result, with HTTP and network errors arriving as
 * Failure.
 */
package app.net.api

import app.net.Result
import retrofit2.http.Body
import retrofit2.http.POST
import com.google.gson.JsonObject
import com.renlerix.base114.net.api.VpsData

interface VpsListApi {

    @POST(value = "/one/list")
    suspend fun fetchVpsList(@Body params: JsonObject) : Result<VpsData>

}
