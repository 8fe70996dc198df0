/*
 * Integer codes that tell getServerData how to handle a fetched WeChat response.
 */
package com.landavio.wxapi

class Constants {
    companion object {
        const val GET_TOKEN = 0x01
        const val CHECK_TOKEN = 0x02
        const val REFRESH_TOKEN = 0x03
        const val GET_INFO = 0x04
    }
}
