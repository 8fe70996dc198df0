/*
 * Shows the plan layout with no setup: it inflates fragment_plan_home, and onCreated binds nothing
 * to its FSScanModel.
 */
package com.xm.landavio.ui.course

import android.os.Bundle
import com.xm.landavio.R
import com.xm.landavio.base.FSBaseFragment
import com.xm.landavio.model.device.FSScanModel

class PlanOfCourseFragment : FSBaseFragment<FSScanModel>(true) {

    override fun bindLayoutID(): Int {
        return R.layout.fragment_plan_home
    }

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
    }
}
