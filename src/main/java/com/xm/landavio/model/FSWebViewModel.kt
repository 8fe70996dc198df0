/*
 * Defines an empty view model that inherits all of its behaviour from FSBaseViewMode.
 */
package com.xm.landavio.model

import com.xm.landavio.base.FSBaseViewMode

class FSWebViewModel : FSBaseViewMode() {

}
