/*
 * Shows one numeric target for a single program mode, picked from a scroll list, and turns the
 * shown value into program data for the device. onCreated loads the unit and options for modeType
 * from the shared view model and keeps tv_value in step with the picker. When no device is
 * connected, the start button scans through SetTargetActivity, whose connectedSuccess later reads
 * data from the current page. Reading data also writes modeId and modelType on sportManage.
 */
package com.xm.landavio.ui.target

import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import androids.indira.ktx.ext.click

import com.xm.landavio.R
import com.xm.landavio.base.FSBaseFragment
import com.xm.landavio.constant.FSProgramMode
import com.xm.landavio.constant.FSSportModeType
import com.xm.landavio.data.program.FSSmartProgramDetailData
import com.xm.landavio.model.device.FSModeType
import com.xm.landavio.model.program.FSSetTargetModel
import com.xm.landavio.util.toDeviceProgram
import com.xm.landavio.widget.PickerScrollView

class ValueModeFragment() : FSBaseFragment<FSSetTargetModel>() {
    /**
     * Set by the secondary constructor; an instance built through the no-argument constructor
     * keeps FIXDISTANCE.
     */
    var modeType: FSProgramMode = FSProgramMode.FIXDISTANCE

    constructor(modeType: FSProgramMode) : this() {
        this.modeType = modeType
    }

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        val unit = viewModel.getUnit(modeType!!)
        val datas = viewModel.getDatas(modeType!!)
        requireView().findViewById<TextView>(R.id.tv_unit).setText(unit)
        // The first option is shown and selected so getCurrentValue has a value before any scroll.
        requireView().findViewById<TextView>(R.id.tv_value).setText(datas[0])
        requireView().findViewById<PickerScrollView>(R.id.pick_scroll).setData(datas)
        requireView().findViewById<PickerScrollView>(R.id.pick_scroll).setSelected(0)
        requireView().findViewById<Button>(R.id.btn_start)?.click {
            if (mBlueManage.connBlueDevice != null) {
                // Sets the sport type before sending; reading data below sets the same modelType
                // again, along with modeId.
                when (modeType) {
                    FSProgramMode.FIXDISTANCE -> sportManage.modelType = FSSportModeType.TargetDistance
                    FSProgramMode.FIXTIME -> sportManage.modelType = FSSportModeType.TargetTime
                    FSProgramMode.FIXCALORIES -> sportManage.modelType = FSSportModeType.TargetCalories
                    FSProgramMode.FIXCOUNT -> sportManage.modelType = FSSportModeType.TargetCount
                    FSProgramMode.FIXPADDLENUMBER -> sportManage.modelType = FSSportModeType.TargetPaddleNumber
                    else -> {}
                }
                requireActivity()?.let { activity ->
                    activity.toDeviceProgram(this@ValueModeFragment.data)
                }
            } else {
                // The cast requires SetTargetActivity as host; after a connection its
                // connectedSuccess sends the data of whichever page is then current.
                requireActivity()?.let { activity ->
                    checkBlueOpen()
                    (activity as SetTargetActivity).let { temp ->
                        temp.viewModel.modeStyle = FSModeType.TARGETSTYLE
                        temp.scanAndShowPop(temp.viewModel)
                    }
                }
            }
        }
        requireView().findViewById<PickerScrollView>(R.id.pick_scroll).setOnSelectListener(object : PickerScrollView.OnSelectListener{
            override fun onSelect(pickers: String?) {
                // Null selections are ignored, so tv_value keeps the last picked option.
                pickers?.let {
                    requireView().findViewById<TextView>(R.id.tv_value).setText(pickers)
                }
            }

        })
    }

    /**
     * The shown text is the only source of the chosen value; data parses it per mode.
     */
    fun getCurrentValue(): String {
        return requireView().findViewById<TextView>(R.id.tv_value).text.toString()
    }

    val data: FSSmartProgramDetailData
        get() {
            // Each read builds a new object and also writes sportManage.modeId and modelType, so
            // even reading it changes shared state.
            val data = FSSmartProgramDetailData()
            val choose = getCurrentValue()
            modeType?.let {
                data.mode = it
            }
            when (modeType) {
                FSProgramMode.FIXDISTANCE -> {
                    // Scaled by 1000: "2.5" gives value 2500 and a title ending "2500 m".
                    val distance = (choose.toFloat() * 1000).toInt()
                    data.progressTitle = getString(R.string.sport_target) + " " + distance + " m"
                    data.value = distance
                    sportManage.modeId = choose
                    sportManage.modelType = FSSportModeType.TargetDistance
                }

                FSProgramMode.FIXTIME -> {
                    var chooseStr = choose
                    // Multiplied by 60: "30" gives value 1800; toInt accepts only whole numbers
                    // here.
                    val time = chooseStr.toInt() * 60
                    data.progressTitle = getString(R.string.sport_target) + " " + choose.toInt() + "  " + getString(R.string.minutes)
                    data.value = time
                    sportManage.modelType = FSSportModeType.TargetTime
                    sportManage.modeId = chooseStr
                }

                FSProgramMode.FIXCALORIES -> {
                    // Scaled by 10 to keep one decimal: "12.5" gives value 125 while the title
                    // shows 12.5.
                    val calorie = (choose.toFloat() * 10).toInt()
                    data.progressTitle = getString(R.string.sport_target) + " " + choose + "  " + getString(R.string.k_calorie)
                    data.value = calorie
                    sportManage.modeId = choose
                    sportManage.modelType = FSSportModeType.TargetCalories
                }

                FSProgramMode.FIXCOUNT -> {
                    val count = choose.toInt()
                    data.progressTitle = getString(R.string.sport_target) + " " + count + "  " + getString(R.string.count)
                    data.value = count
                    sportManage.modelType = FSSportModeType.TargetCount
                    sportManage.modeId = choose
                }

                FSProgramMode.FIXPADDLENUMBER -> {
                    val number = choose.toInt()
                    data.progressTitle = getString(R.string.sport_target) + " " + number + "  " + getString(R.string.count)
                    data.value = number
                    sportManage.modelType = FSSportModeType.TargetPaddleNumber
                    // modeId is the parsed number, so "050" would be stored as "50", whereas the
                    // other modes store the raw text.
                    sportManage.modeId = number.toString()
                }

                else -> {}
            }
            return data
        }

    override fun bindLayoutID(): Int {
        return R.layout.fragment_value_mode
    }
}
