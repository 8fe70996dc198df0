package com.xm.landavio.model.me

import androids.indira.habit.compat.BaseViewModel

/**
 * 身高体重页面数据逻辑处理；
 */
class FSHeightAndWeightModel : BaseViewModel() {

}
