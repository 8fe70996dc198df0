/*
 * Holds the Application given to setApplication in one instance shared through the companion
 * Singleton, and hands back that Application or its application context. The get methods return
 * null until setApplication runs, and the require methods throw instead.
 */
package androids.indira.ktx.core.lifecycle

import android.app.Application
import android.content.Context
import androids.indira.ktx.core.Singleton

 class ApplicationModel {
    companion object :Singleton<ApplicationModel>({ApplicationModel()})
     private lateinit var mApplication:Application
    fun setApplication(application:Application){
        mApplication=application
    }
    fun getAppContext():Context?{
        return getApplication<Application>()?.applicationContext
    }
    fun requireAppContext():Context{
        return getApplication<Application>()?.applicationContext
            ?: throw NullPointerException("Application $this is null.")
    }
     fun <T:Application>getApplication():T?{
        // The cast to T is unchecked, so a wrong T fails only where the result is used.
        return if (::mApplication.isInitialized) mApplication as T else null
    }
    fun <T:Application>requireApplication():T{
        return getApplication<T>()
            ?: throw NullPointerException("Application $this is null.")
    }
}
