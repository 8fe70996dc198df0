/*
 * safeScope turns an Exception thrown by a suspend block into a failure, and fire runs it in a
 * liveData builder that emits one result.
 */
@file:JvmName("BaseRepositoryKt")

package androids.indira.habit.compat

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.lanrevel.refurl.ObjectResult

suspend fun <T> safeScope(block: suspend () -> ObjectResult<out T>): ObjectResult<out T> {
    return try {
        block()
    } catch (e: Exception) {
        e.printStackTrace()
        ObjectResult.failure(e)
    }
}

fun <T> fire(block: suspend () -> ObjectResult<out T>): LiveData<ObjectResult<T>> = liveData<ObjectResult<T>> {
    emit(safeScope(block = block))
}
