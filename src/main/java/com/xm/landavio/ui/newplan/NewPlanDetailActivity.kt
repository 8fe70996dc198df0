/*
 * Screen that inflates activity_new_plan_detail through FSBaseActivity bound to FSPlanModel;
 * onCreated adds no setup of its own.
 */
package com.xm.landavio.ui.newplan

import android.os.Bundle
import com.xm.landavio.R
import com.xm.landavio.base.FSBaseActivity
import com.xm.landavio.model.plan.FSPlanModel

class NewPlanDetailActivity : FSBaseActivity<FSPlanModel>() {
    override fun bindLayoutID(): Int  = R.layout.activity_new_plan_detail
    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {

    }
}
