/*
 * Shows a one-column list of either scenery videos or course videos, chosen by the program type of
 * the FSAllProgramData passed in the extras under "videoType". Each setup path asks FSVideoModel
 * to load its data, attaches its own adapter to the shared rv_course RecyclerView, and observes a
 * LiveData that refills the adapter and sets the header title. A tap on an item opens the video
 * detail screen with the item id. Course items pass "0" and scenery items pass "1".
 */
package com.xm.landavio.ui.video

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androids.indira.habit.compat.BaseVMActivity
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.setVisible
import androids.indira.ktx.ext.toStoreInt

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.xm.landavio.R
import com.xm.landavio.adapter.CourseVideoAdapter
import com.xm.landavio.adapter.NatureVideoAdapter
import com.xm.landavio.constant.FSProgramType
import com.xm.landavio.data.program.FSAllProgramData
import com.xm.landavio.data.video.FSVideoItemDetail
import com.xm.landavio.databinding.ActivityVideoListBinding
import com.xm.landavio.model.video.FSVideoModel
import com.xm.landavio.util.toVideoDetail

class VideoListActivity() :
    BaseVMActivity<FSVideoModel>(true) {
    /**
     * Both adapters are lazy, and each is touched only in its own setup path, so only the adapter
     * for the chosen type is ever created.
     */
    private val mAdapter by lazy { NatureVideoAdapter() }
    private val courseAdapter by lazy { CourseVideoAdapter() }
    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        // If the extras or the parcel are missing, or the type is neither scenery nor course, the
        // list stays empty, but the top bar is still set up below.
        extras?.getParcelable<FSAllProgramData?>("videoType")?.run {

            when (getProgramType()) {
                FSProgramType.SCENERY -> {
                    initNatural()
                }
                FSProgramType.COURSE -> {
                    initCourse()
                }
                else -> {

                }
            }
        }
        topItemClick()

    }

    /**
     * Running this in onStart puts immersive mode back each time the activity returns to the
     * foreground.
     */
    override fun onStart() {
        super.onStart()
        //隐藏虚拟按键和顶部导航栏
        val decorView = window.decorView
        // The flags hide the navigation bar and the status bar. Sticky immersive mode lets a swipe
        // show the bars only briefly before they hide again.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.or(
            View.SYSTEM_UI_FLAG_FULLSCREEN.or(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            )
        )
    }

    private fun initCourse() {
        //获取课程列表v2
        viewModel.getCourseVideo_2()
        findViewById<RecyclerView>(R.id.rv_course).layoutManager =
            GridLayoutManager(requireContext(), 1)
        findViewById<RecyclerView>(R.id.rv_course).adapter = courseAdapter
        // The title is set only once data arrives, so the header has no course title until the
        // first load completes.
        viewModel.courseVideo.observe(this) { data ->
            courseAdapter.setList(data)
            courseAdapter.notifyDataSetChanged()
            requireBinding<ActivityVideoListBinding> {
                topTitle = getString(R.string.course_overview)
            }
        }
        // The position is looked up in the current courseVideo value, so a tap when that value is
        // null opens nothing.
        courseAdapter.setOnItemClickListener { adapter, view, position ->
            viewModel.courseVideo.value?.get(position)?.let { courseDate ->
                requireActivity().toVideoDetail(courseDate.id.toString(), "0")
            }
        }

    }

    /**
     * Holds the last list delivered by videoData, so that click positions map to the same items
     * the adapter shows.
     */
    private lateinit var videos: List<FSVideoItemDetail>
    fun initNatural() {
        // The scenery list is filtered by the integer stored under the "chooseDeviceType" key.
        viewModel.getNaturalVideo(toStoreInt("chooseDeviceType"))
        findViewById<RecyclerView>(R.id.rv_course).layoutManager =
            GridLayoutManager(requireContext(), 1)
        findViewById<RecyclerView>(R.id.rv_course).adapter = mAdapter
        viewModel.videoData.observe(this) { data ->
            videos=data
            mAdapter.setList(data)
            mAdapter.notifyDataSetChanged()
            requireBinding<ActivityVideoListBinding> {
                topTitle = getString(R.string.k_scenery_video)
            }
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            videos.get(position).let { data ->
                data.id?.let { videoId->
                    videoId.toInt()?.let {
                        requireActivity().toVideoDetail(videoId.toString(),"1")
                    }

                }
            }
        }
    }

    /**
     * Sets up the shared top bar: back closes the activity, and the title row is shown while the
     * top icon is hidden.
     */
    private fun topItemClick() {
        findViewById<LinearLayout>(R.id.ll_go_back).click {
            finish()
        }
        findViewById<LinearLayout>(R.id.ll_top).setVisible(true)
        findViewById<TextView>(R.id.tv_top_title).setVisible(true)
        findViewById<ImageView>(R.id.top_icon).setVisible(false)
    }

    override fun bindLayoutID(): Int = R.layout.activity_video_list


}
