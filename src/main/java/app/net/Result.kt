package app.net

/**
 * Every network outcome: ResultCall turns HTTP errors and failures into Failure.
 */
sealed class Result<out T> {
    data class Success<T>(val data: T) : Result<T>()
    data class Failure(val code: Int, val message: String) : Result<Nothing>()
}
