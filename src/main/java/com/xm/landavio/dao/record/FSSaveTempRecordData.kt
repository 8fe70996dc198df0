/*
 * Holds one workout record as mutable fields and turns it into an FSRecordDetail through
 * getDetail. Most values are copied across unchanged. getDetail also reads the model type and
 * subtitle from the FSSportManage singleton and fixes gid, overseas and mid to zero. It rebuilds
 * the duration text from runtime and parses the JSON string lineArr with Gson, using the TypeToken
 * subclass declared alongside. getDetail only reads this record's fields, so calling it does not
 * change the record.
 */
package com.xm.landavio.dao.record

import com.google.gson.Gson
import com.xm.blue.data.RopeArrItem
import com.xm.landavio.data.record.FSRecordDetail
import com.xm.landavio.data.record.HeartArrItem
import com.xm.landavio.data.record.PaceArrItem
import com.xm.landavio.data.record.SlopeArrItem
import com.xm.landavio.data.record.SpeedArrItem
import com.xm.landavio.data.record.StepArrItem
import com.xm.landavio.manage.FSSportManage
import com.xm.blue.util.DataUtil
import com.xm.landavio.util.FSDataUtil

/**
 * recordId defaults to the wall-clock time in milliseconds when the object is built. As a
 * constructor property, it takes part in the generated equals, hashCode and copy.
 */
data class FSSaveTempRecordData(
    val recordId: Long = System.currentTimeMillis(),
    var device: Long = 0,
    var runTime: Int = 0,
    var type: Int = 0,
    var freetime: String = "0",
    var gid: Int = 0,
    var model_id: String = "",
    var model_type: Int = 0,
    var date: String = "",
    var modelSubtitle: String = "",
    //max slope
    var maxSlope: String = "0",
    //distance
    var distance: Double = 0.0,
    var model_image: String = "",
    //max resistance
    var maxResistance: String = "",
    var overseas: Int = 0,
    var times: String = "00:00:00",
    var brand: String? = null,
    var stepcount: Int = 0,
    var create_time: String = "",
    var dateTimeFormat: String = "",
    var m_manufacturer: String = "",
    var mid: String = "",
    var runtime: Int = 0,
    var serial: String = "",
    var timeDiff: String = "",
    var averageSpeed: String = "0.0",
    var calories: String = "0.00",
    var averagePace: String = "0",
    var sportstype: Int = 0,
    var deviceimg: String? = null,
    var m_name: String = " ",
    var m_version: String = "0",
    var slowestPace: String = "",
    var fastestPace: String = "",
    var averageStep: String = "",
    var heartRare: String = "0",
    var devicename: String? = null,
    var time: String = "",
    var lineArr: String = "[]",
    var slopeArr: MutableList<SlopeArrItem> = mutableListOf(),
    var distancePosition: List<List<String>> = mutableListOf(),
    var speedArr: MutableList<SpeedArrItem> = mutableListOf(),
    var stepArr: MutableList<StepArrItem> = mutableListOf(),
    var paceArr: MutableList<PaceArrItem> = mutableListOf(),
    var heartRateArr: MutableList<HeartArrItem>? = null,
    var ropeDataArr: MutableList<RopeArrItem>? = null,
    //max continue skip rope
    var maxContinueSkip: String = "0",
    //interrupt times
    var interruptTime: String = "0",
    //max rope frequency
    var maxFrequency: String = "0"
    ) {

    fun getDetail(): FSRecordDetail {

        val detail = FSRecordDetail()
        detail.sportstype = sportstype
        // Model type and subtitle come from the shared FSSportManage state, not from this record's
        // model_type and modelSubtitle fields. A null subtitle becomes an empty string.
        detail.model_type = FSSportManage.getInstance().modelType.value
        detail.model_subtitle = FSSportManage.getInstance().modelSubTitle ?: ""
        detail.type = type
        detail.device = device
        detail.m_name = m_name
        detail.model_image = model_image
        // The duration text is derived from runtime, not from runTime or the stored times string.
        detail.times = FSDataUtil.convertedTime(runtime)

        detail.averagePace = averagePace
        detail.averageSpeed = averageSpeed
        detail.averageStep = averageStep
        detail.calories = calories
        // create_time must hold a plain integer string here. toInt throws NumberFormatException
        // for anything else, including the empty default.
        detail.create_time = create_time.toInt()
        // The detail's dateTimeFormat is the moment getDetail runs, while its time field takes
        // this record's dateTimeFormat.
        detail.dateTimeFormat = DataUtil.getDateToString(System.currentTimeMillis())
        detail.time = dateTimeFormat
        // Distance is divided by 1000, so a stored 2500.0 becomes 2.5 on the detail.
        detail.distance = distance/1000.0
        // distancePosition is not carried over, and the detail always gets an empty list. gid,
        // overseas and mid below are fixed values in the same way.
        detail.distancePosition = mutableListOf()
        detail.gid = 0
        detail.heartRateArr = heartRateArr
        detail.maxSlope = maxSlope
        detail.fastestPace = fastestPace
        detail.slowestPace = slowestPace
        detail.overseas = 0
        detail.runtime = runtime
        detail.serial = serial
        // an unparsable line array leaves the detail without one
        val gson = Gson()
        var list: MutableList<List<String>>? = null
        try {
            // lineArr is read as JSON for a list of string lists, for example
            // [["1","2"],["3","4"]]. The default "[]" gives an empty list.
            list = gson.fromJson(lineArr, FSSaveTempRecordDataLineArrType().type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        detail.lineArr = list
        detail.slopeArr = slopeArr
        detail.speedArr = speedArr
        detail.paceArr = paceArr
        detail.stepArr = stepArr
        detail.stepcount = stepcount
        detail.mid = "0"
        detail.model_id = model_id
        return detail
    }

    // Lists a fixed set of fields. recordId, ropeDataArr and the rope counters maxContinueSkip,
    // interruptTime and maxFrequency are left out.
    override fun toString(): String {
        return "FSSaveTempRecordData(device=$device, runTime=$runTime, type=$type, freetime='$freetime', gid=$gid, model_id='$model_id', model_type=$model_type, date='$date', modelSubtitle='$modelSubtitle', maxSlope='$maxSlope', distance=$distance, model_image='$model_image', fastestPace='$fastestPace', maxResistance='$maxResistance', overseas=$overseas, times='$times', brand=$brand, stepcount=$stepcount, create_time='$create_time', dateTimeFormat='$dateTimeFormat', m_manufacturer='$m_manufacturer', mid='$mid', runtime=$runtime, serial='$serial', timeDiff='$timeDiff', averageSpeed='$averageSpeed', calories='$calories', averagePace='$averagePace', sportstype=$sportstype, deviceimg=$deviceimg, m_name='$m_name', m_version='$m_version', slowestPace='$slowestPace', averageStep='$averageStep', heartRare='$heartRare', devicename=$devicename, time='$time', slopeArr=$slopeArr, distancePosition=$distancePosition, lineArr=$lineArr, speedArr=$speedArr, stepArr=$stepArr, paceArr=$paceArr, heartRateArr=$heartRateArr)"
    }


}
