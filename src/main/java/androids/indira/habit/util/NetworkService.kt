package androids.indira.habit.util

import android.content.Context
import android.net.ConnectivityManager
import androids.indira.ktx.core.Singleton
import androids.indira.ktx.core.lifecycle.ApplicationModel

class NetworkService {

    companion object : Singleton<NetworkService>({ NetworkService() })

    /**
     * The current connection state; never null, so a phone without any network reads as not connected.
     */
    val networkInfo: Info
        get() {
            val manager = ApplicationModel.get().requireAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return Info(manager.activeNetworkInfo?.isConnected == true)
        }

    class Info(val isConnected: Boolean)
}
