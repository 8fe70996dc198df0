/*
 * Lazily builds one shared instance on the first get call; later calls read the volatile field
 * without locking.
 */
package androids.indira.ktx.core

open class Singleton<out T>(creator: () -> T) {
    @Volatile
    private var instance: T? = null
    private var mInstance: T? = null
    private var creator: (() -> T)? = creator
    fun get(): T {
        val instance = instance
        if (instance != null) return instance
        synchronized(this) {
            // Threads that race the first get re-check inside the lock, so only one instance is
            // ever created.
            return this.instance ?: creator!!().apply {
                this@Singleton.instance = this
                // Dropping the creator after it runs lets go of whatever its lambda captured.
                creator = null
            }
        }

    }

}
