/*
 * Runs the inherited setup first, then calls getUserRandomRan with "0".
 */
package com.xm.landavio.model.video

import com.xm.landavio.model.rank.FSSportModel

class FSVideoPlayerModel : FSSportModel() {
    override fun onCreate() {
        super.onCreate()
        getUserRandomRan("0")
    }
}
