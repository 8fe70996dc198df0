/*
 * Receives ON_STOP as onBackground and ON_START as onForeground through OnLifecycleEvent
 * annotations, and both method bodies are empty.
 */
package androids.indira.ktx.core.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Description: 观察app生命周期
 *
 */
class KtxAppLifeObserver :LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
    }

}
