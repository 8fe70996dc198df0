package com.xm.landavio.base

/**
 * The page that is showing, so a device connection knows where to lead.
 */
enum class FSPage {
    FSSportHomeFragment, FSSportDeviceFragment
}
