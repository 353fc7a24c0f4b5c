/*
 * Adapts each Retrofit call into a ResultCall and reports the body type that the converter must
 * decode into.
 */
package app.call

import app.net.Result
import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type

class ResultCallAdapter<T>(private val responseType: Type) : CallAdapter<T, Call<Result<T>>> {

    override fun adapt(call: Call<T>): Call<Result<T>> = ResultCall<T>(call)

    override fun responseType(): Type = responseType
}
