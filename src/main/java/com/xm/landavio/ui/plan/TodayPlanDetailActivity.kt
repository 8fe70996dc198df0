/*
 * Shows one plan's detail screen. onCreated reads planPid from the extras, asks the view model for
 * today's plan detail, and fills the screen each time todayPlanLiveData emits: the task list,
 * header, progress bar and three summary tiles. The task flagged isTodayPlan == 1 supplies the
 * progress value, the per-day duration and the start button's target. The header buttons either
 * close the screen or, after confirmation, delete the plan and open my-plan. doBindBefore makes
 * the window transparent and full-screen, and doContentViewed sizes the top spacer to match.
 */
package com.xm.landavio.ui.plan

import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.TextView

import androids.indira.dev.load
import androids.indira.habit.util.StatusBarUtil
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.invisible
import androids.indira.ktx.ext.statusBarHeight
import androids.indira.ktx.ext.toStoreInt

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.kongzue.dialog.v3.MessageDialog
import com.xm.landavio.R
import com.xm.landavio.adapter.TodayPlanAdapter
import com.xm.landavio.base.FSBaseActivity
import com.xm.landavio.model.program.FSSetTargetModel
import com.xm.landavio.util.toMain
import com.xm.landavio.util.toMyPlan
import com.xm.landavio.util.toMyPlanDetail

import kotlinx.android.synthetic.main.activity_today_plan_detail.*

class TodayPlanDetailActivity : FSBaseActivity<FSSetTargetModel>(true) {
    private var index = 0
    val mAdapter: TodayPlanAdapter by lazy { TodayPlanAdapter() }
    // Holds the time of today's task. It stays empty if no task has isTodayPlan == 1, so the
    // minute tile then shows nothing.
    private var todayDurationValue: String = ""

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        topItemClick()
        extras?.run {
            // A missing key yields "". The observer below is still registered in that case, but no
            // request is sent.
            val planPid = extras.getString("planPid", "")
            planPid?.run {
                /**
                 * ui请求数据
                 */
                if (planPid.isNotEmpty()) {
                    viewModel.getTodayPlanDetail(planPid)
                }
                // 添加 获取数据观察监听
                viewModel.todayPlanLiveData.observe(this@TodayPlanDetailActivity) {
                    // Layout manager and adapter are reassigned on every emission, not just the
                    // first.
                    rv_plan.layoutManager = GridLayoutManager(requireContext(), 1)
                    rv_plan.adapter = mAdapter
                    it.task?.run {
                        // For three distinct tasks a, b, c this assigns 1, 2, 3. Null entries are
                        // skipped here and dropped before they reach the adapter.
                        forEach { data ->
                            data?.run {
                                // position of the first equal entry, 1-based
                                data.index = indexOf(data) + 1
                            }
                        }
                        val listTools = filterNotNull().toList()
                        mAdapter.setList(listTools)
                        mAdapter.notifyDataSetChanged()
                    }
                    tv_plan_title.text = it.title
                    iv_plan_bg.load(it.image)
                    tv_time_range?.text = String.format("%s~%s", it.start_time, it.end_time)
                    it.alldays?.run {
                        // Sets the bar's maximum to the plan's total days. The progress set below
                        // is today's task's 1-based list position, so 30 days with today's task
                        // third gives 3 of 30.
                        pb_plan_progress.max = it.alldays as Int
                    }
                    it.task?.run {
                        // Takes the first task flagged isTodayPlan == 1. Null entries count as
                        // non-matching.
                        val fSTrainTaskModel = it.task!!.find { item -> item?.run { isTodayPlan == 1 } ?: false }
                        fSTrainTaskModel?.run {
                            todayDurationValue = this.time.toString()
                            fSTrainTaskModel.index = indexOf(fSTrainTaskModel) + 1
                            pb_plan_progress.progress = fSTrainTaskModel.index
                            // The start button gets a listener only when a today task exists. It
                            // navigates only if that task's taskId is non-null.
                            bt_start_program.click {
                                run {
                                    fSTrainTaskModel.taskId?.run {
                                        this@TodayPlanDetailActivity.toMyPlanDetail(this)
                                    }
                                }
                            }
                        }

                    }
                    // The three included tiles reuse the same child ids, so each lookup is scoped
                    // to its own include view.
                    with(item_plan_day) {
                        findViewById<TextView>(R.id.tv_plan_value).text = it.alldays.toString()
                        findViewById<TextView>(R.id.tv_plan_title).text = this@TodayPlanDetailActivity.context.getString(R.string.plan_all_day)
                    }
                    with(item_plan_week) {
                        findViewById<TextView>(R.id.tv_plan_value).text = it.week_day.toString()
                        findViewById<TextView>(R.id.tv_plan_title).text = this@TodayPlanDetailActivity.context.getString(R.string.every_week_day)
                    }
                    with(item_plan_minute) {
                        findViewById<TextView>(R.id.tv_plan_value).text = todayDurationValue
                        findViewById<TextView>(R.id.tv_plan_title).text = this@TodayPlanDetailActivity.context.getString(R.string.every_day_time)
                    }

                }

            }
        }
    }

    override fun doContentViewed() {
        // The spacer takes the status bar's height, so content below clears the transparent status
        // bar. invisible keeps the space while hiding the view.
        top_plan.layoutParams.height = statusBarHeight()
        top_plan.invisible()
    }

    override fun doBindBefore() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)
        // FLAG_TRANSLUCENT_NAVIGATION is only applied on API 19 and above.
        if (Build.VERSION.SDK_INT >= 19) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        /**
         * 这句代码让布局延伸到状态栏顶部
         */
        setFullScreen()
    }

    private fun topItemClick() {
        ll_goback.click {
            finish()
        }
        ll_myplan_more.click {
            val dialog = MessageDialog.show(this as AppCompatActivity, this.getString(R.string.tips), this.getString(R.string.remove_plan), this.getString(R.string.confirm), this.getString(R.string.cancel))
            // On confirm, deletion is requested with the stored uid and the intent's planPid
            // parsed as Int. my-plan is then opened without waiting for the result.
            dialog.setOnOkButtonClickListener { baseDialog, _ ->
                viewModel.deletePlan("uid".toStoreInt(), intent.getStringExtra("planPid")!!.toInt())
                toMyPlan()
                false
            }.setOnCancelButtonClickListener { baseDialog, v -> false }
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is handled on key release: it opens the main screen, finishes this one and consumes
        // the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toMain()
            finish()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun bindLayoutID(): Int = R.layout.activity_today_plan_detail
}
