/*
 * Wraps a Retrofit call so every outcome arrives as a Result through onResponse. Successful
 * responses with a body become Success, while error statuses, empty bodies and transport errors
 * become Failure. The control methods forward to the wrapped call, and only asynchronous use is
 * supported.
 */
package app.call

import app.net.Result
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResultCall<T>(private val delegate: Call<T>) : Call<Result<T>> {

    override fun enqueue(callback: Callback<Result<T>>) {
        delegate.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val result = if (response.isSuccessful) {
                    // A 2xx response whose body is null, such as a 204, is reported as Failure
                    // with code 98.
                    response.body()?.run { Result.Success(this) } ?: Result.Failure(98, "Response Body Is Null!!!!")
                } else {
                    response.raw().run { Result.Failure(code(), message()) }
                }
                // The Result is wrapped in a successful Response, so the caller's onFailure is
                // never invoked; for example, HTTP 404 "Not Found" arrives as Failure(404, "Not
                // Found").
                callback.onResponse(this@ResultCall, Response.success(result))
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                //可根据t不同类型区分错误原因
                val result = Result.Failure(99, t.message ?: "Unknown Exception")
                callback.onResponse(this@ResultCall, Response.success(result))
            }
        })
    }

    /**
     * Cloning the delegate gives a retry its own fresh wrapper.
     */
    override fun clone(): Call<Result<T>> = ResultCall(delegate.clone())

    override fun cancel() = delegate.cancel()

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun request(): Request = delegate.request()

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun timeout(): Timeout = delegate.timeout()

    /**
     * Synchronous use throws; suspend service methods go through enqueue instead.
     */
    override fun execute(): Response<Result<T>> = throw UnsupportedOperationException()
}
