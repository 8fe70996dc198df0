package com.xm.landavio.model.response

import com.google.gson.annotations.SerializedName

/**
 * 用户认证判断
 */
data class UserVerification(
    @SerializedName("uid")
    val uid: Int? = null,
    @SerializedName("action")
    val action: String? = null,
    @SerializedName("timestamp")
    val timestamp: Int? = null
)
