/*
 * Because the type is out-variant, Error as ApiResult<Nothing> fits any ApiResult<T>, and a
 * Success may still carry null data.
 */
package result

/**
 * What a repository call gives its view model: the data, or an error whose message names what
 * went wrong.
 */
sealed class ApiResult<out T> {
    class Success<out T>(val data: T?, val message: String?) : ApiResult<T>()

    class Error(val message: String) : ApiResult<Nothing>()
}
