package com.xm.landavio.api

import androids.indira.habit.compat.BaseRepository

import com.lanrevel.refurl.ObjectResult
import com.xm.landavio.model.ApiResponse

open class ApiRepository : BaseRepository() {
    val service: ApiService by lazy {
        RetrofitGo.service
    }

    override suspend fun <T, R> blockResponse(block: T): ObjectResult<out R> {
        return when (block) {
            is ApiResponse<*> -> {
                // Only code 1 counts as success; any other code becomes an FSThrowable carrying
                // the server's code and msg.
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
