/*
 * Declares a fragment that inflates fragment_training2 with an FSMeModel view model; every
 * lifecycle override is empty.
 */
package com.xm.landavio.ui.sport

import android.os.Bundle
import com.xm.landavio.R
import com.xm.landavio.base.FSBaseFragment
import com.xm.landavio.model.me.FSMeModel

class HomeSlimmingFragment @JvmOverloads constructor(usingBinding: Boolean = false) :
    FSBaseFragment<FSMeModel>(usingBinding) {
    override fun bindLayoutID() = R.layout.fragment_training2


    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {


    }

    override fun onResumeVisible() {

    }

    override fun onInitialVisible() {

    }

    override fun onInvisible() {

    }


}
