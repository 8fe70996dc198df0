/*
 * Lists the user's finished course videos in a single column and opens a video's detail screen
 * when one is tapped. onCreated sets the title, wires the header, requests the data and attaches
 * the adapter, and each courseVideo emission replaces the adapter's whole list. A click looks up
 * the item by position in the view model's current courseVideo value, so that value and the
 * adapter list must stay in the same order. doContentViewed sizes the status-bar spacer and styles
 * the system bars.
 */
package com.xm.landavio.ui.me

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androids.indira.habit.util.StatusBarUtil
import androids.indira.ktx.ext.setVisible
import androids.indira.ktx.ext.statusBarHeight
import androids.indira.ktx.ext.visible

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.xm.landavio.R
import com.xm.landavio.databinding.ActivityMyFinishedCourseBinding
import com.xm.landavio.adapter.CourseVideoAdapter
import com.xm.landavio.base.FSBaseActivity
import com.xm.landavio.model.video.FSVideoModel
import com.xm.landavio.util.toVideoDetail

/**
 * Description：已完成的课程
 **/
class MyFinishedCourseActivity : FSBaseActivity<FSVideoModel>() {

    private val mAdapter: CourseVideoAdapter by lazy { CourseVideoAdapter() }

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {

        requireBinding<ActivityMyFinishedCourseBinding> {
            topTitle = getString(R.string.i_have_learned_course)
        }
        setTopBack()

        //获取数据
        viewModel.getMyCourseVideo()

        // A grid with a span count of 1 lays the items out like a vertical list.
        findViewById<RecyclerView>(R.id.my_finish_course).layoutManager = GridLayoutManager(requireContext(), 1)
        findViewById<RecyclerView>(R.id.my_finish_course).adapter = mAdapter
        viewModel.courseVideo.observe(this) {
            mAdapter.setList(it)
            // The whole list is redrawn on every emission.
            mAdapter.notifyDataSetChanged()
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            viewModel.courseVideo?.value?.let {
                // The tapped item's id is passed as a string.
                requireActivity().toVideoDetail(it[position].id.toString(),"0")
            }
        }

    }

    private fun setTopBack() {
        // Each lookup is scoped to the top_course_back header, so the ids resolve to the views
        // inside it.
        val llTop = findViewById<View>(R.id.top_course_back).findViewById<LinearLayout>(R.id.ll_top)
        llTop.setVisible(true)
        val topTitle = findViewById<View>(R.id.top_course_back).findViewById<TextView>(R.id.tv_top_title)
        topTitle.text = getText(R.string.i_have_learned_course)
        val topIcon = findViewById<View>(R.id.top_course_back).findViewById<ImageView>(R.id.top_icon)
        topIcon.setVisible(false)
        val ivBack = findViewById<View>(R.id.top_course_back).findViewById<ImageView>(R.id.iv_go_back)
        ivBack.setOnClickListener {
            finish()
        }
    }

    override fun doContentViewed() {
        super.doContentViewed()
        findViewById<View>(R.id.top_course).apply {
            layoutParams.height = statusBarHeight()
            visible()
        }
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)
        // KITKAT is API 19, the same check HealthIndexActivity makes with a literal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        // The status bar is given a solid white color after being made transparent.
        requireActivity().window.statusBarColor = Color.WHITE
    }

    override fun bindLayoutID(): Int {
        return R.layout.activity_my_finished_course
    }
}
