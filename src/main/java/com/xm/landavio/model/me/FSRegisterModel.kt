package com.xm.landavio.model.me

import com.xm.landavio.base.FSBaseViewMode

/**
 * 用户注册逻辑
 */
class FSRegisterModel : FSBaseViewMode() {
}
