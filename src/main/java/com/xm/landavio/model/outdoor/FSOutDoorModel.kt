package com.xm.landavio.model.outdoor

import androids.indira.habit.compat.BaseViewModel

/**
 * Description  : 户外运动
 *
 */
class FSOutDoorModel:BaseViewModel() {
}
