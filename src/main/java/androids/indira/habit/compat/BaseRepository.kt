/*
 * Wraps data calls in ObjectResult values. The one-argument safeApiCall runs the block, converts
 * its raw result through the subclass's blockResponse, and turns any exception into a Failure
 * whose args hold the text from errorMessageGlobal.
 */
package androids.indira.habit.compat

import com.lanrevel.refurl.ObjectResult

abstract class BaseRepository {

    /**
     * Wraps the value as a Success and catches nothing.
     */
    fun <T> transformCall(response: T): ObjectResult<T> = ObjectResult.success(response)

    open suspend fun <T> blockExecute(response: T): ObjectResult<out T> = ObjectResult.success(response)

    /**
     * Subclasses map a raw response of type T to an ObjectResult of R.
     */
    abstract suspend fun <T, R> blockResponse(block: T): ObjectResult<out R>

    open fun errorMessageGlobal(e: Throwable): String = "数据异常"

    suspend fun <T, R> safeApiCall(block: suspend () -> T): ObjectResult<out R> = safeApiCall({
        // Both block() and blockResponse run inside safeScope, so an exception from either becomes
        // a Failure.
        blockResponse<T, R>(block())
    }, errorMessage = { errorMessageGlobal(it) })

    suspend fun <T> safeApiCall(block: suspend () -> ObjectResult<out T>,
                                errorMessage: (Throwable) -> String = { errorMessageGlobal(it) }): ObjectResult<out T> {
        // Only a Failure is changed, with the message from errorMessage stored in args. A
        // Success passes through as is.
        return safeScope(block = block).apply {
            when (this) {
                is ObjectResult.Failure -> this.args = errorMessage(this.exception)
            }
        }
    }

    /**
     * Behaves the same as safeApiCall with the default global message.
     */
    suspend fun <T> safeExecute(block: suspend () -> ObjectResult<out T>): ObjectResult<out T> = safeApiCall(block, errorMessage = { errorMessageGlobal(it) })
}
