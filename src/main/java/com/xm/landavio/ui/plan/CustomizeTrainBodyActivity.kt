/*
 * Collects the body data for a new customer plan (height, gender, age and weight) into the view
 * model's customerPlan and hands it to the training-setting screen. Window styling runs in
 * doBindBefore, the status-bar spacer is sized in doContentViewed, and onCreated wires up the
 * ruler, gender buttons and text fields. Stored user data is parsed from a JSON string and, where
 * fields are present, fills age and weight and replaces the default height. Every ruler change and
 * text edit writes straight into customerPlan, so the Next button sends whatever values were last
 * entered.
 */
package com.xm.landavio.ui.plan

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androids.indira.habit.util.StatusBarUtil
import androids.indira.ktx.converter.Converters
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.statusBarHeight
import androids.indira.ktx.ext.toStoreString
import androids.indira.ktx.ext.visible
import androids.indira.ktx.ext.setVisible
import com.xm.landavio.R
import com.xm.landavio.base.FSBaseActivity
import com.xm.landavio.constant.FSPlanPageType
import com.xm.landavio.data.user.FSUserInformation
import com.xm.landavio.model.plan.FSPlanModel
import com.xm.blue.util.DataUtil
import com.xm.landavio.util.toCustomerTrainSetting
import com.xm.landavio.widget.RulerView
import kotlin.math.abs

class CustomizeTrainBodyActivity : FSBaseActivity<FSPlanModel>() {
    override fun bindLayoutID(): Int  = R.layout.activity_customize_train_body

    override fun doBindBefore() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)
        // The translucent navigation flag is added only on API 19 and above, while the white
        // status bar colour below is set whatever the version.
        if (Build.VERSION.SDK_INT >= 19) {
            this.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        requireActivity().window.statusBarColor = Color.WHITE
    }

    override fun doContentViewed() {
        val topPlanView = findViewById<View>(R.id.top_plan)
        // The top spacer takes the status bar's height, filling the strip that the transparent
        // status bar leaves above the layout.
        topPlanView.layoutParams.height = statusBarHeight()
        topPlanView.visible()
    }

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        topItemClick()
        //身高
        findViewById<RulerView>(R.id.ruler_height).setValue(170f,80f,230f,1f)
        viewModel.customerPlan.height = 170f.toString()
        // The ruler starts at 170 within 80–230 in steps of 1; the plan height starts at that value
        // and is overwritten when the ruler reports a change or a stored height exists.
        findViewById<RulerView>(R.id.ruler_height).setOnValueChangeListener {
            // Label and plan height change together on each ruler move; the label is not set from
            // the ruler's starting value here.
            findViewById<TextView>(R.id.tv_height).text = "${it}cm"
            viewModel.customerPlan.height = "$it"
        }

        findViewById<LinearLayout>(R.id.ll_choose_boy).setOnClickListener {
            /*性别：男 传0
             * 性别：女，传1
             */
            viewModel.customerPlan.gender = 0
            // setGenderView reads gender back from customerPlan, so it must run after the
            // assignment.
            setGenderView()
        }
        findViewById<LinearLayout>(R.id.ll_choose_girl).setOnClickListener {
            viewModel.customerPlan.gender = 1
            setGenderView()
        }

        val kvConverter = Converters.Json()
        // Parsing runs under runCatching, so any exception from reading or converting the
        // "userdata" value gives null and the defaults stay in place.
        val userInformation = runCatching { kvConverter.jsonToObject("userdata".toStoreString(), FSUserInformation::class.java) }.getOrNull()
        if (userInformation != null){
            userInformation.birthday?.apply {
                // The text watchers are not attached yet, so this setText does not reach
                // afterEtTextChange; the plan age is set explicitly and the button background is
                // left unchanged.
                val age = DataUtil.getAgeFromBirthTime(DataUtil.toDateTime(this, 4))
                findViewById<EditText>(R.id.et_age_value).setText(age.toString())
                viewModel.customerPlan.age = age.toString()
            }
            userInformation.weight?.apply {
             findViewById<EditText>(R.id.et_weight_value).setText(this.toString())
             viewModel.customerPlan.weight = this.toString()
            }
            userInformation.height?.apply {
                // Only the plan value changes here; the ruler still shows 170, and any later ruler
                // move overwrites this stored height.
                viewModel.customerPlan.height = this.toString()
            }
        }


        // From here on every edit, including clearing a field, writes the raw text into the plan
        // through afterEtTextChange.
        findViewById<EditText>(R.id.et_age_value).addTextChangedListener( object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                afterEtTextChange(0 , s.toString())
            }
        } )
        findViewById<EditText>(R.id.et_weight_value).addTextChangedListener( object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                afterEtTextChange(1 , s.toString())
            }
        } )

        // The page type is set before the plan is passed on, and the handler proceeds whatever the
        // age and weight fields hold.
        findViewById<Button>(R.id.bt_customize_next).setOnClickListener {
            viewModel.customerPlan.pageType = FSPlanPageType.PLANTYPE
            this@CustomizeTrainBodyActivity.toCustomerTrainSetting(viewModel.customerPlan)
        }
    }

    /**
     * Type 0 writes age and any other type writes weight. The background reflects only the field
     * just edited: clearing weight shows the no-confirm background even if age is filled.
     */
    fun afterEtTextChange(type : Int, value : String){
        findViewById<Button>(R.id.bt_customize_next).background = context.getDrawable(if (value.isEmpty()) R.drawable.bt_no_confirm_bg else R.drawable.bt_confirm_bg)
        if (type == 0) {
            viewModel.customerPlan.age = value
        } else {
            viewModel.customerPlan.weight = value
        }
    }

    /**
     * Index 0 of each map always styles the selected option and index 1 the other one. For gender
     * 0, boy uses key 0 and girl uses abs(1-0)=1. For gender 1, boy uses key 1 and girl uses key
     * 0. The !! lookups throw if a map lacks the key.
     */
    private fun setGenderView(){
        val gender = viewModel.customerPlan.gender
        // 设置背景
        findViewById<LinearLayout>(R.id.ll_choose_boy).background = getDrawable(viewModel.customerPlan.genderMap[gender]!!)
        findViewById<LinearLayout>(R.id.ll_choose_girl).background = getDrawable(viewModel.customerPlan.genderMap[abs(1-gender)]!!)
        // 设置字体颜色
        findViewById<TextView>(R.id.tv_boy).setTextColor(resources.getColor(viewModel.customerPlan.genderTextColorMap[gender]!!))
        findViewById<TextView>(R.id.tv_girl).setTextColor(resources.getColor(viewModel.customerPlan.genderTextColorMap[abs(1-gender)]!!))
        // 设置图片
        findViewById<ImageView>(R.id.iv_boy).setImageResource(viewModel.customerPlan.boyImageMap[gender]!!)
        findViewById<ImageView>(R.id.iv_girl).setImageResource(viewModel.customerPlan.girlImageMap[abs(1-gender)]!!)
    }

    /**
     * Back closes the screen; the top bar shows the k_new title with its icon hidden.
     */
    private fun topItemClick(){
        findViewById<LinearLayout>(R.id.ll_go_back).click {
            finish()
        }
        findViewById<LinearLayout>(R.id.ll_top).setVisible(true)
        findViewById<TextView>(R.id.tv_top_title).text = context.getString(R.string.k_new)
        findViewById<TextView>(R.id.tv_top_title).setVisible(true)
        findViewById<ImageView>(R.id.top_icon).setVisible(false)
    }
}
