/*
 * Lists every program mode for the connected device, with a free-mode entry added first, and
 * routes a tapped entry to its screen. On creation it requests all programs for the device type,
 * then fills a one-column list each time allModesLiveData emits. Every emission rebuilds the list
 * and registers the click listener again, so the listener always reads the latest list. A tap
 * picks the destination by program type, opens it through an activity extension and records the
 * matching sport mode on sportManage.
 */
package com.xm.landavio.ui.target

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xm.blue.FSBlueManager
import com.xm.landavio.R
import com.xm.landavio.adapter.AllModeAdapter
import com.xm.landavio.base.FSBaseFragment
import com.xm.landavio.constant.FSConstants
import com.xm.landavio.constant.FSProgramType
import com.xm.landavio.constant.FSSportModeType
import com.xm.landavio.data.program.FSAllProgramData
import com.xm.landavio.model.program.FSSetTargetModel
import com.xm.landavio.util.toDeviceOperation
import com.xm.landavio.util.toMapModel
import com.xm.landavio.util.toProgramMode
import com.xm.landavio.util.toVideoList

/**
 * 全部模式
 */
class AllModeFragment : FSBaseFragment<FSSetTargetModel>() {

    val mAdapter: AllModeAdapter by lazy { AllModeAdapter() }

    override fun bindLayoutID(): Int {
        return R.layout.fragment_all_mode
    }

    override fun onCreated(savedInstanceState: Bundle?, bundle: Bundle?) {

        // Falls back to 0 when no device is connected or it has no type; the same value goes into
        // the request and into the free-mode entry.
        val deviceType = FSBlueManager.instance.connBlueDevice?.type?.toInt() ?: 0

        viewModel.getAllProgram(deviceType.toString())

        view?.findViewById<RecyclerView>(R.id.recycler_view_all)!!.layoutManager =
            GridLayoutManager(requireContext(), 1)
        view?.findViewById<RecyclerView>(R.id.recycler_view_all)!!.adapter = mAdapter

        viewModel.allModesLiveData.observe(viewLifecycleOwner) {
            // Free mode entry always shown first
            val kQuickly = FSAllProgramData(
                "",
                0,
                deviceType,
                0,
                getString(R.string.k_quickly),
                getString(R.string.mode_free),
                -1,
            )
            // Copied into a mutable list so the extra entry can sit at index 0, shifting every
            // server item down by one; click positions therefore index this list, not the emitted
            // one.
            val datas = it.toMutableList()
            datas.add(0, kQuickly)
            mAdapter.setList(datas)
            mAdapter.notifyDataSetChanged()

            mAdapter.setOnItemClickListener { adapter, view, position ->
                when (datas[position].getProgramType()) {
                    FSProgramType.FREE -> {
                        requireActivity().toDeviceOperation()
                        sportManage.modelType = FSSportModeType.FreeDom
                    }

                    FSProgramType.MAP -> {
                        requireActivity().toMapModel()
                        sportManage.modelType = FSSportModeType.MapModel
                    }

                    FSProgramType.PROGRAM -> {
                        // Global flag set only on this branch, before the program screen opens.
                        FSConstants.ProgramMapType = true
                        requireActivity()?.toProgramMode()
                        sportManage.modelType = FSSportModeType.Program
                    }

                    FSProgramType.SCENERY -> {
                        requireActivity().toVideoList(datas[position])
                        sportManage.modelType = FSSportModeType.Nature
                    }

                    FSProgramType.COURSE -> {
                        requireActivity().toVideoList(datas[position])
                        sportManage.modelType = FSSportModeType.Course
                    }

                    else -> {}
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }


}
