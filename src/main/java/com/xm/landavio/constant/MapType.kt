package com.xm.landavio.constant

/**
 * Which map SDK draws the maps (FSConstants.MAPTYPE).
 */
enum class MapType {
    GAODEMAP, GOOGLEMAP
}
