/*
 * Runs a plan-customisation wizard in one activity whose step is chosen by the pageType of the
 * FSCustomerPlanData read from the "planPageType" extra. The steps chain PLANTYPE, then
 * PLANDISEASE, then PLANLEVEL, then PLANDAY: each step records its choice on planData, sets the
 * next pageType and passes planData to toCustomerTrainSetting. The last step sends planData to
 * viewModel.makePlan, then opens the plan detail and finishes. Each step fills the one shared
 * adapter from its own LiveData and sets its own item-click and next-button listeners.
 */
package com.xm.landavio.ui.plan

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.WindowManager

import androids.indira.habit.util.StatusBarUtil
import androids.indira.ktx.ext.statusBarHeight
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.setVisible
import androids.indira.ktx.ext.visible

import androidx.recyclerview.widget.GridLayoutManager

import com.xm.landavio.R
import com.xm.landavio.adapter.CustomerPlayTypeAdapter
import com.xm.landavio.base.FSBaseActivity
import com.xm.landavio.constant.FSPlanPageType.PLANDAY
import com.xm.landavio.constant.FSPlanPageType.PLANDISEASE
import com.xm.landavio.constant.FSPlanPageType.PLANLEVEL
import com.xm.landavio.constant.FSPlanPageType.PLANTYPE
import com.xm.landavio.data.plan.FSCustomerPlanData
import com.xm.landavio.data.plan.FSCustomerPlanItemData
import com.xm.landavio.ext.asLoading
import com.xm.landavio.model.plan.FSPlanModel
import com.xm.landavio.util.toCustomerTrainSetting
import com.xm.landavio.util.toTodayPlanDetail

import kotlinx.android.synthetic.main.activity_customer_train_setting.*

/**
 * 页面功能描述：方案定制页面
 */
class CustomerTrainSettingActivity : FSBaseActivity<FSPlanModel>() {

    // The same adapter serves every step; each setUp method replaces its list and its item-click
    // listener.
    private val mAdapter by lazy { CustomerPlayTypeAdapter() }

    override fun bindLayoutID(): Int = R.layout.activity_customer_train_setting


    // If the extra or its parcelable is missing, only the top bar is set up, and the list gets no
    // layout manager or adapter.
    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        topItemClick()
        extras?.getParcelable<FSCustomerPlanData>("planPageType")?.let {
            when (it.pageType) {
                PLANDAY -> {
                    // The week-day step lays its items out in two columns; every other step uses
                    // one.
                    rv_plan_type.layoutManager = GridLayoutManager(requireContext(), 2)
                    rv_plan_type.adapter = mAdapter
                }

                else -> {
                    rv_plan_type.layoutManager = GridLayoutManager(requireContext(), 1)
                    rv_plan_type.adapter = mAdapter
                }
            }
            when (it.pageType) {
                PLANTYPE -> setUpPlanType(it)
                PLANDISEASE -> setUpPlanDisease(it)
                PLANLEVEL -> setUpPlanLevel(it)
                PLANDAY -> setUpPlanWeekDays(it)
                else -> {

                }
            }
        }
    }

    // Builds seven items with ids 1 to 7, taken from viewModel.weekDays indexes 0 to 6. Days can
    // be multi-selected: each click toggles one item.
    private fun setUpPlanWeekDays(planData: FSCustomerPlanData) {
        val list = mutableListOf<FSCustomerPlanItemData>()
        for (i in 0..6) {
            list.add(
                FSCustomerPlanItemData(
                    i + 1,
                    viewModel.weekDays[i],
                    false
                )
            )
        }
        mAdapter.setList(list)
        mAdapter.notifyDataSetChanged()
        // Only the item at the clicked position flips. The next button's background and
        // clickability then follow whether any day remains selected. For example, select 1 and 3,
        // then unselect 1, and the button stays enabled.
        mAdapter.setOnItemClickListener { _, _, position ->
            list.forEach { bean ->
                if (list.indexOf(bean) == position) {
                    bean.selected = !bean.selected
                }
            }
            val selectList = list.filter { it.selected }
            bt_customize_next.let {
                if (selectList.isNotEmpty()) it.background =
                    requireContext().getDrawable(R.drawable.bt_confirm_bg)
                else it.background = requireContext().getDrawable(R.drawable.bt_no_confirm_bg)
                bt_customize_next.isClickable = selectList.isNotEmpty()
            }
            mAdapter.notifyDataSetChanged()
        }
        //生成方案
        bt_customize_next.setOnClickListener {
            val selectWeekList = list.filter { it.selected }
            if (selectWeekList.isEmpty()) return@setOnClickListener
            // Selected ids are joined in list order, so items at positions 0 and 2 give "1,3".
            planData.weekDay = selectWeekList.joinToString(",") { bean -> bean.id.toString() }
            planData.weekDay?.let { weekDay ->
                planData.weekDay = weekDay
                //生成方案
                this.asLoading("创建中......") {
                    // The loading dialog that asLoading creates is kept in mLoading so the result
                    // observer can dismiss it.
                    mLoading = this
                    viewModel.makePlan(planData)
                }
            }
        }
        // Dismisses the loading dialog if it is showing. Navigation happens only when the result
        // and its pid are both non-null; otherwise the user stays on this step.
        viewModel.makePlanLiveData.observe(this) {
            mLoading?.let { loading ->
                if (loading.isShow) loading.dismiss()
            }
            it?.pid?.let { pid ->
                toTodayPlanDetail(pid.toString())
                // Finishing removes this step, so going back from the plan detail does not return
                // here.
                finish()
            }
        }
    }

    // Levels are requested for the chosen plan type. If pid is null, no request is made and no
    // listeners are attached.
    private fun setUpPlanLevel(planData: FSCustomerPlanData) {
        tv_plan_page_title.text = getString(R.string.choose_training_plan_level)
        planData.pid?.let { pid ->
            viewModel.getSelectPlanTypeLevel(pid.toString())
            viewModel.planLevelLiveData.observe(this) {
                mAdapter.setList(it)
                mAdapter.notifyDataSetChanged()
            }
            //选中事件
            mAdapter.setOnItemClickListener { adapter, _, position ->
                val levelList = viewModel.planLevelLiveData.value
                levelList?.let {
                    // Single selection: the clicked level's id is stored in lid at once, then
                    // every flag is cleared and only the clicked item is marked.
                    planData.lid = it[position]?.id
                    it.forEach { bean ->
                        bean.selected = false
                    }
                    it[position]?.selected = true
                    adapter.notifyDataSetChanged()
                    bt_customize_next.background =
                        requireContext().getDrawable(R.drawable.bt_confirm_bg)
                }
            }
            //计划难度下个页面
            bt_customize_next.setOnClickListener {
                //下个页面做计划
                planData.pageType = PLANDAY
                // Advances to the week-day step with the chosen lid carried in planData.
                toCustomerTrainSetting(planData)
            }
        }
    }

    // The first disease item acts as an exclusive choice. Clicking it clears all items; clicking
    // any other item clears item 0; then the clicked item toggles.
    private fun setUpPlanDisease(planData: FSCustomerPlanData) {
        tv_plan_page_title.text = getString(R.string.special_circumstances_choose)
        viewModel.getDiseaseList()
        viewModel.planDiseaseLiveData.observe(this) {
            mAdapter.setList(it)
            mAdapter.notifyDataSetChanged()
        }
        //选中事件
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val diseaseList = viewModel.planDiseaseLiveData.value
            // Example: with {1,2} selected, a click on 0 clears everything and then toggles 0,
            // leaving {0}. With {0} selected, a click on 2 unselects 0 and toggles 2, leaving {2}.
            if (position == 0) {
                diseaseList?.forEach { bean ->
                    bean.selected = false
                }
            } else {
                diseaseList?.get(0)?.selected = false
            }
            diseaseList?.let {
                it[position]?.let { bean -> bean.selected = !bean.selected }
                adapter.notifyDataSetChanged()
                bt_customize_next.background =
                    requireContext().getDrawable(R.drawable.bt_confirm_bg)
            }
        }
        //健康特殊情况下个页面
        bt_customize_next.setOnClickListener {
            // disease stores list positions, not ids: selected items at positions 1 and 3 give
            // "1,3". If the list is null, disease keeps its previous value.
            val diseaseList = viewModel.planDiseaseLiveData.value
            diseaseList?.let { data ->
                planData.disease = data.filter { it.selected }
                    .map { data.indexOf(it).toString() }.joinToString(",")
            }
            planData.pageType = PLANLEVEL
            toCustomerTrainSetting(planData)
        }

    }

    // Plan types are single-select: a click clears every flag and marks only the clicked item.
    private fun setUpPlanType(planData: FSCustomerPlanData) {
        viewModel.getCustomerPlanType()
        viewModel.planItemLiveData.observe(this) {
            mAdapter.setList(it)
            mAdapter.notifyDataSetChanged()
        }
        //选中事件
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val planTypeList = viewModel.planItemLiveData.value
            planTypeList?.let {
                it.forEach { bean -> bean.selected = false }
                it[position]?.selected = true
                adapter.notifyDataSetChanged()
                bt_customize_next.background =
                    requireContext().getDrawable(R.drawable.bt_confirm_bg)
            }
        }
        //计划类型下个页面
        bt_customize_next.setOnClickListener {
            // If nothing is selected, the button does nothing; otherwise the selected type's id
            // becomes pid.
            val data = viewModel.planItemLiveData.value?.lastOrNull { it.selected } ?: return@setOnClickListener
            planData.pid = data.id
            //下个页面做健康特殊情况选择
            planData.pageType = PLANDISEASE
            toCustomerTrainSetting(planData)
        }
    }

    // Makes the status bar transparent with dark icons, adds a translucent navigation bar on
    // KitKat and later, and then colours the status bar white.
    override fun doBindBefore() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        //设置背景色
        requireActivity().window.statusBarColor = Color.WHITE
    }

    override fun doContentViewed() {
        //设置状态栏高度
        top_plan.layoutParams.height = statusBarHeight()
        top_plan.visible()
    }

    // The back control finishes this step. The top bar shows the k_new string as its title and
    // hides the top icon.
    private fun topItemClick() {
        ll_go_back.click {
            //返回
            finish()
        }
        ll_top.setVisible(true)
        tv_top_title.text = context.getString(R.string.k_new)
        tv_top_title.setVisible(true)
        top_icon.setVisible(false)
    }

}
