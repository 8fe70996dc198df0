package com.xm.landavio.model.me

import androids.indira.habit.compat.BaseViewModel

/**
 * 性别，和生日的逻辑；
 */
class FSGenderAndBirthdayModel : BaseViewModel() {
}
