/*
 * Maps numeric device type codes to image and name resource ids for display. getDeviceFreeImage
 * goes through sportType to an FSSportType and then to a free image. getDefaultImage checks the
 * code against types before looking it up in deviceIamges.
 */
package com.xm.landavio.util

import com.xm.blue.constant.FSSportType
import com.xm.landavio.R

class DeviceUtils {

    companion object Utils {

        /**
         * Codes 0 to 3 each get their own image. Every other code becomes TREAD in sportType and
         * so gets the treadmill image.
         */
        fun getDeviceFreeImage(type: Int): Int {
            var image = R.mipmap.treadmill_free
            when (sportType(type)) {
                FSSportType.TREAD -> {
                    image = R.mipmap.treadmill_free
                }
                FSSportType.ELLIPTICAL -> {
                    image = R.mipmap.elliptical_free
                }
                FSSportType.BICYCLE -> {
                    image = R.mipmap.bicycle_free

                }
                FSSportType.BOAT -> {
                    image = R.mipmap.boat_free

                }
                else -> {

                }
            }
            return image
        }

        private fun sportType(type:Int):FSSportType{
            return when(type){
                0 ->{
                    FSSportType.TREAD
                }
                1 ->{
                    FSSportType.ELLIPTICAL
                }
                2 ->{
                    FSSportType.BICYCLE

                }
                3 ->{
                    FSSportType.BOAT

                }
                else ->{
                    FSSportType.TREAD

                }

            }

        }

        /**
         * Only codes in this list are looked up by getDefaultImage. Code 8 is absent here although
         * deviceIamges has it, so getDefaultImage(8) returns the id of device_0.
         */
        val types: List<Int> = listOf(
            0, 1, 2, 3, 4,
            5, 6, 9, 100
        )


        val deviceIamges: Map<Int, Int> = mapOf(
            0 to R.mipmap.device_0,
            1 to R.mipmap.device_1,
            2 to R.mipmap.device_2,
            3 to R.mipmap.device_3,
            4 to R.mipmap.device_4,
            5 to R.mipmap.device_5,
            6 to R.mipmap.device_6,
            8 to R.mipmap.device_8,
            9 to R.mipmap.device_9,
            100 to R.mipmap.heart_rate
        )


        val deviceNames: Map<Int, Int> = mapOf(
            0 to R.string.treadmill,
            1 to R.string.elliptic_machine,
            2 to R.string.bicycle,
            3 to R.string.rowing_machine,
            4 to R.string.spinning,
            5 to R.string.stepper,
            6 to R.string.rope_skipping,
            9 to R.string.k_slim_machine
        )

        /**
         * toInt keeps only the low 32 bits, so 4294967296 becomes 0 and maps to device_0. The
         * result is nullable only because Map.get is; every code in types has an image.
         */
        public fun getDefaultImage(type:Long):Int? {
            return if (types.contains(type.toInt())) {
                deviceIamges[type.toInt()]
            } else {
                deviceIamges[0]
            }
        }

    }

}
