/*
 * Shows course videos in a single column. getCourseVideo_2 is requested once, and each courseVideo
 * emission is passed to the adapter. A tap looks up the video by position in the model's LiveData
 * and opens its detail with the id and "0".
 */
package com.xm.landavio.ui.discover

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xm.landavio.R
import com.xm.landavio.adapter.CourseVideoAdapter
import com.xm.landavio.base.FSBaseFragment
import com.xm.landavio.model.video.FSVideoModel
import com.xm.landavio.util.toVideoDetail

class CourseDiscoverFragment : FSBaseFragment<FSVideoModel>() {
    private val mAdapter by lazy { CourseVideoAdapter() }
    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        // 获取课程视频
        viewModel.getCourseVideo_2()
        requireView().findViewById<RecyclerView>(R.id.rv_course).layoutManager =
            GridLayoutManager(requireContext(), 1)
        requireView().findViewById<RecyclerView>(R.id.rv_course).adapter = mAdapter
        viewModel.courseVideo.observe(viewLifecycleOwner) {
            mAdapter.setList(it)
            mAdapter.notifyDataSetChanged()
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            val value = viewModel.courseVideo.value
            value?.let {
                val video = value[position]
                requireActivity().toVideoDetail(video.id.toString(), "0")
            }
        }
    }

    override fun bindLayoutID(): Int = R.layout.fragment_course_discover
}
