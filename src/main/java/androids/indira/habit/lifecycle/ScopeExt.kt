package androids.indira.habit.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Starts in the scope's own context with no dispatcher switch.
 */
infix fun CoroutineScope.launchOn(block: suspend CoroutineScope.() -> Unit): Job {
    return this.launch(block = block)
}

// Runs onIO on the IO dispatcher, then hands its result to onNext on the main thread; failures are only logged.
fun <T> CoroutineScope.launchOn(onIO: suspend () -> T, onNext: suspend (T) -> Unit): Job {
    return this.launch {
        try {
            // A throw from onNext is also caught and printed, and so is cancellation, since it is
            // an Exception.
            val data = withContext(Dispatchers.IO) { onIO() }
            withContext(Dispatchers.Main) { nextOnMain(onNext, data) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

private suspend fun <T> nextOnMain(onNext: suspend (T) -> Unit, data: T) {
    onNext(data)
}

// onStart, onError and onComplete run on the main thread; onComplete runs whether or not the work failed.
fun <T> CoroutineScope.launchOnWork(
    onStart: () -> Unit = {},
    onIO: suspend () -> T,
    onNext: suspend (T) -> Unit,
    onError: Exception.() -> Unit = {},
    onComplete: () -> Unit = {}
): Job {
    return this.launchOn {
        withContext(Dispatchers.Main) {
            onStart()
        }
        try {
            val result =
                withContext(Dispatchers.IO) {
                    onIO()
                }
            withContext(Dispatchers.Main) {
                onNext(result)
            }
        } catch (error: Exception) {
            withContext(Dispatchers.Main) {
                // Exceptions thrown by onNext reach here as well as those from onIO.
                onError(error)
            }
        } finally {
            // If the job was cancelled, this withContext throws before its block runs, so
            // onComplete is skipped in that case.
            withContext(Dispatchers.Main) {
                onComplete()
            }
        }
    }
}
