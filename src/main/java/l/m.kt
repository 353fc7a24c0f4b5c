/*
 * Bridges a Retrofit Callback to a suspended coroutine: any Response, whatever its HTTP status,
 * resumes the continuation, and a failure resumes it with the throwable.
 */
package l

import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class m(@JvmField val a: CancellableContinuation<Any?>) :
    Callback<Any?> {
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        a.resume(response)
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        a.resumeWithException(t)
    }
}
