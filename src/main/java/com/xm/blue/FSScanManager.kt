/*
 * Process-wide singleton holding three scan option flags, each true by default, created lazily
 * under double-checked locking.
 */
package com.xm.blue

class FSScanManager private constructor() {
     var isScanAllKindDevices = true
     var filterOnlyOneDevice = true
    var noHeartDevice = true

    // 单例
    companion object{
        // 注意，这里的instance需要声明为@Volatile
        @Volatile
        private var instance: FSScanManager? = null

        fun getInstance(): FSScanManager = instance ?: synchronized(this) {
            instance ?: FSScanManager().also { instance = it }
        }
    }
}
