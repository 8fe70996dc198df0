package com.xm.landavio.model.device

/**
 * How a workout was chosen: free (start at once after connecting) or with a target.
 */
enum class FSModeType {
    FREESTYLE, TARGETSTYLE
}
