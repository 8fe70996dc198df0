/*
 * Holds one ranked user's data and avatar, and a live distance that realDistance derives from
 * realTime and speed; for other users it stops updating once it passes the recorded distance.
 */
package com.xm.landavio.data.user

import android.graphics.Bitmap

import com.xm.blue.util.DataUtil
import com.xm.landavio.util.ImageUtil

data class FSUserRandomRank(val image:String? = null,
                            val uid:Int? = null,
                            var distance:Double = 0.0,
                            val nickname:String? = null,
                            val runtime:Int? = null,
                            val type:Int? = null,
                            val speed:Double = 0.0,
                            var index:Int = 0,
                            var iconBitmap: Bitmap? = null,
                            var myself:Boolean = false,
                            var realTimeDistance: Float = 0f){
  /**
   * Elapsed seconds set by the caller; declared in the body, so equals, hashCode and copy ignore
   * it.
   */
  var realTime:Int = 0
  override fun toString(): String {
    return "FSUserRandomRank(image=$image, uid=$uid, distance=$distance, nickname=$nickname, runtime=$runtime, type=$type, speed=$speed)"
  }


  fun iconRoundBitmap():Bitmap?{
    // Overwrites the stored bitmap with the rounded one, so later calls receive the already
    // rounded image.
    iconBitmap?.let {
      iconBitmap = ImageUtil.makeRoundCorner(iconBitmap)
    }
    return iconBitmap
  }

  fun setBitmap(iconBitmap: Bitmap){
      this.iconBitmap = iconBitmap
  }

  // Distance in km covered so far at the given speed (km/h) over realTime seconds
  fun realDistance(): Float{
    // Own entries keep whatever realTimeDistance was assigned; the check runs before the update,
    // so the value can pass distance once.
    if(!myself && realTimeDistance <= distance){
      // Example: realTime 3600, speed 10 gives 10 before DataUtil.getFloat.
      realTimeDistance = DataUtil.getFloat((realTime * 1f * (speed.toFloat() * 1f) / 3.6f / 1000f),2)
    }
    return realTimeDistance
  }


}
