/*
 * Lists four adjustable settings as plain constants with no attached values, so only name and
 * ordinal tell them apart.
 */
package com.xm.blue.constant

/**
 * Description:控制面板调节的值
 *
 */
enum class FSControlType {
    TREADSPEED,
    TREADSLOPE,
    BICYCLERESISTANCE,
    BICYCLESLOPE
}
