/*
 * Accepts only service methods whose return type is Call<Result<X>>, which is how Retrofit
 * presents a suspend function returning Result<X>. It then builds an adapter whose response type
 * is X.
 */
package app.call

import app.net.Result
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ResultCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) {
            // Throwing instead of returning null means that a method with any other return type
            // fails here rather than falling through to later factories.
            throw IllegalStateException("$returnType must be retrofit2.Call.")
        }
        //这里只判断了是否为带泛型的类型
        if (returnType !is ParameterizedType) {
            throw IllegalStateException("$returnType must be parameterized. Raw types are not supported")
        }
        //获取Call<T>的第一个泛型实际类型
        val callReturnType = getParameterUpperBound(0, returnType)
        //之后的判断和上面一样，判断是否是Result还有是否是范型
        if (getRawType(callReturnType) != Result::class.java) {
            throw IllegalStateException("$callReturnType must be Result.")
        }
        if (callReturnType !is ParameterizedType) {
            throw IllegalStateException("$callReturnType must be parameterized. Raw types are not supported")
        }
        //得到实际的返回类型！比如返回类型的是Call<Result<String>>，这里responseType()返回的是我们需要的String
        val responseType = getParameterUpperBound(0, callReturnType)
        // For a suspend function returning Result<ConfigData>, responseType is ConfigData. The
        // type argument is erased at runtime, so only responseType steers body conversion.
        return ResultCallAdapter<Any>(responseType)
    }
}
