/*
 * Gives view models shared coroutine launch helpers and empty lifecycle callbacks. Each helper
 * passes its lambdas unchanged to launchOn or launchOnWork on one of two scopes. viewModelScope
 * jobs are cancelled when the view model is cleared. GlobalScope jobs outlive it. The returned Job
 * lets a caller cancel a launch itself.
 */
package androids.indira.habit.compat

import androids.indira.habit.lifecycle.launchOn
import androids.indira.habit.lifecycle.launchOnWork
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

open class BaseViewModel : ViewModel(), IBaseViewModel {

    /**
     * 在ui线程启动协程
     * @param block 代码块
     * @return 协程
     */
    fun launchOnUI(
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        return viewModelScope.launchOn(
            block = block
        )
    }

    /**
     * 在ui线程启动协程
     * @param onIO io线程的代码块
     * @param onNext 发送数据的代码块
     * @return 协程
     */
    fun <T> launchOnUI(
        onIO: suspend () -> T,
        onNext: suspend (T) -> Unit
    ): Job {
        return viewModelScope.launchOn(
            onIO = onIO,
            onNext = onNext
        )
    }

    /**
     * 在全局作用域启动协程
     * @param block 代码块
     * @return 协程
     */
    fun launchOnGlobal(
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        // GlobalScope jobs are not tied to this view model, so they keep running after it is
        // cleared unless the returned Job is cancelled.
        return GlobalScope.launchOn(
            block = block
        )
    }

    /**
     * 在全局作用域启动协程
     * @param onIO io线程的代码块
     * @param onNext 发送数据的代码块
     * @return 协程
     */
    fun <T> launchOnGlobal(
        onIO: suspend () -> T,
        onNext: suspend (T) -> Unit
    ): Job {
        return GlobalScope.launchOn(
            onIO = onIO,
            onNext = onNext
        )
    }

    /**
     * 执行协程任务
     */
    fun <T> launchOnGlobal(
        onStart: () -> Unit = {},
        onIO: suspend () -> T,
        onNext: suspend (T) -> Unit,
        onError: (Exception) -> Unit = {},
        onComplete: () -> Unit = {}
    ): Job {
        // Takes the same five callbacks as launchOnUWork and differs only in the scope the job
        // runs in; the empty defaults let callers pass just onIO and onNext.
        return GlobalScope.launchOnWork(
            onStart = onStart,
            onIO = onIO,
            onNext = onNext,
            onError = onError,
            onComplete = onComplete
        )
    }

    /**
     * 执行协程任务
     */
    fun <T> launchOnUWork(
        onStart: () -> Unit = {},
        onIO: suspend () -> T,
        onNext: suspend (T) -> Unit,
        onError: (Exception) -> Unit = {},
        onComplete: () -> Unit = {}
    ): Job {
        return viewModelScope.launchOnWork(
            onStart = onStart,
            onIO = onIO,
            onNext = onNext,
            onError = onError,
            onComplete = onComplete
        )
    }

    /**
     * 在io线程启动协程
     * @param block io线程的代码块
     */
    suspend fun <T> launchOnIO(
        block: suspend CoroutineScope.() -> T
    ) {
        // withContext suspends the caller until block finishes on the IO dispatcher, then resumes
        // it on its own dispatcher; block's return value is dropped.
        withContext(Dispatchers.IO) {
            block()
        }
    }

    /**
     * Every lifecycle callback here is an empty no-op, so subclasses override only the events they
     * react to.
     */
    override fun onAny(owner: LifecycleOwner, event: Lifecycle.Event) {
    }

    override fun onCreate() {
    }

    override fun onStart() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
    }
}
