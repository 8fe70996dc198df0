/*
 * Pairs a time value with the jump count recorded at that time.
 */
package com.xm.blue.data

data class FSStep (
        var time: Int =0, //这次跳绳开始的时候的时间
        var step: Int = 0 //跳绳次数
)
