package com.xm.landavio.data.home

/**
 * 运动首页数据
 */
data class FSSportHomeData(
    val type: Int,
    val list: Any
)
