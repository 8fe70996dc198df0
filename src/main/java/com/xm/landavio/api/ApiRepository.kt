/*
 * Wraps server calls in ObjectResult values: blockResponse turns an ApiResponse whose code is 1
 * into a success holding its data, and any other code into a failure carrying that code and
 * message.
 */
package com.xm.landavio.api

import androids.indira.habit.compat.BaseRepository

import com.lanrevel.refurl.ObjectResult
import com.xm.landavio.model.ApiResponse

open class ApiRepository : BaseRepository() {
    /**
     * Built on first access, then reused for every later call.
     */
    val service: ApiService by lazy {
        RetrofitGo.service
    }

    /**
     * The server call's own data type is the result's type, so callers need not name it.
     */
    @JvmName("safeResponseCall")
    suspend fun <R : Any> safeApiCall(block: suspend () -> ApiResponse<out R?>): ObjectResult<R> =
        safeApiCall<ApiResponse<out R?>, R>(block).getOrAs()

    override suspend fun <T, R> blockResponse(block: T): ObjectResult<out R> {
        // Any block that is not an ApiResponse fails with a plain Throwable.
        return when (block) {
            is ApiResponse<*> -> {
                if (block.code == 1) {
                    ObjectResult.success(block.data).getOrAs()
                } else {
                    ObjectResult.failure(FSThrowable(block.code, block.msg), null)
                }
            }
            else -> ObjectResult.failure(exception = Throwable("类型找不到"))
        }
    }
}
