/*
 * Posts a JSON body to the global-config path and returns the decoded ConfigData wrapped in a
 * Result.
 */
package app.net.api

import retrofit2.http.Body
import retrofit2.http.POST
import com.google.gson.JsonObject
import app.net.Result
import com.renlerix.base114.net.api.ConfigData

interface ConfigApi {

    @POST(value = "/one/global")
    suspend fun fetchGlobalConfig(@Body params: JsonObject) : Result<ConfigData>

}
