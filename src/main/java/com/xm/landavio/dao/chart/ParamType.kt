package com.xm.landavio.dao.chart

/**
 * @desc params type in list
 */

enum class ParamType {
    /**
     * Selects which value of a ParamsItem getValue puts on the chart's y axis.
     */
    ParamSpeed, ParamResistance, ParamSlope
}
