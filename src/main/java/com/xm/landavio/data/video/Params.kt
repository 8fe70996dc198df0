package com.xm.landavio.data.video

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field is an optional string defaulting to null; Parcelize generates the parceling code.
 */
@Parcelize
data class Params(
    val p: String? = null,
    val r: String? = null,
    val t: String? = null,
    val v: String? = null
) : Parcelable
