/*
 * Holds the state of a workout session on top of the scan model: the loaded program items,
 * progress flags, LiveData for the screen, and helpers that turn each program item into display
 * text and audio file paths. Audio helpers build paths from filePath and langKey, so langKey must
 * be set before they are used. Per-item helpers index programItems directly, so an index past its
 * end throws. Finished records wait in a JSON list stored under the key RecordTempSaveData;
 * updateData uploads the last entry and, on success, clearLastData drops it from that store.
 */
package com.xm.landavio.model.device

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import androids.indira.ktx.ext.storePutKey
import androids.indira.ktx.ext.toStoreString
import androidx.lifecycle.MutableLiveData
import com.clj.fastble.data.BleDevice
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.xm.landavio.R
import com.xm.landavio.api.repository.RecordRepository
import com.xm.landavio.constant.FSMusicConstants
import com.xm.landavio.constant.FSProgramMode
import com.xm.landavio.dao.record.FSSaveTempRecordData
import com.xm.landavio.data.map.FSMapPoint
import com.xm.landavio.data.program.FSSmartProgramItemData
import com.xm.landavio.data.record.FSRecordDetail
import com.xm.landavio.manage.FSMusicManager
import java.util.Timer

open class FSDeviceModel : FSScanModel() {

    var isSendTurnOff = false
    var isStartFromWorking: Boolean = false
    var bleDevice: BleDevice? = null
    var previousAnSpeed = 0f
    var isCourseMode: Boolean = false
    var isTargetMode: Boolean = false
    var isFixProgram: Boolean = false
    var isSleep: Boolean = false
    var isShowSleepDialog: Boolean = false
    var recordData: FSRecordDetail? = null
    var timer: Timer? = null
    var pauseLiveData = MutableLiveData<Boolean>()
    var distanceLiveData = MutableLiveData<Int>()
    var runMapPoints = mutableListOf<FSMapPoint>()
    var stopLiveData = MutableLiveData<Boolean>()
    var isMileLiveData = MutableLiveData<Boolean>()

    var countDownLiveData = MutableLiveData<Int>()
    var preGridDataViewShow: Boolean = false
    var preGridDataLandViewShow: Boolean = false
    var currentPreviousValue = 0
    /**
     * Maps each of the five preview slots 0..4 to the index of the data shown there; the default
     * maps each slot to itself, and getPreviewDataIndexList reads it back in slot order.
     */
    var preDataIndexMap: Map<Int, Int> = mutableMapOf(0 to 0, 1 to 1, 2 to 2, 3 to 3, 4 to 4)

    var controlPaneShow:Boolean = true
    var controlPaneLandShow:Boolean = true

    var isPrepareTime = false
    var showReadyTimeAlready = false

    /**
     * Receives the record id returned by a successful upload in updateData.
     */
    var ridLiveData = MutableLiveData<String>()

    //跟训练直接相关的
    var programItems: List<FSSmartProgramItemData>? = null
    var currentProgramItem: FSSmartProgramItemData? = null
    var programIndex = 0
    var cmdIndex = 0

    var uploadFailure = MutableLiveData<Boolean>()

    /**
     * Clears the turn-off and less-dialog flags on creation, including the two not declared in
     * this class, so a new session does not start with leftover state.
     */
    override fun onCreate() {
        super.onCreate()
        isSendTurnOff = false
        isShowLessDialog = false
        isTurnOff = false
    }
    fun getPreviewDataIndexList():List<Int>{
        val sortedList = mutableListOf<Int>()
        // Walks the keys in order 0..4 and skips any key with no entry, so the default map yields
        // [0, 1, 2, 3, 4] and a map missing key 2 yields four values.
        for(i in 0 .. 4){
            val value = preDataIndexMap[i]
            if(value != null){
                sortedList.add(value)
            }
        }
        return sortedList
    }

    /**
     * Builds "<sport_target> <value> <title>", where the item's title is used as a string resource
     * id; modes other than the two below show the raw value.
     */
    fun getProgressTitle(item: FSSmartProgramItemData, isMile: Boolean = false): String {
        var programValue = item.value
        if (item.mode == FSProgramMode.FIXTIME){
            // Fixed-time values are seconds shown as minutes with a fraction: "90" becomes "1.5".
            programValue = (item.value.toFloat() / 60).toString()
        }else if(item.mode == FSProgramMode.FIXDISTANCE && isMile){
            val value = item.value.toInt()
            // For distance in miles the value is divided by 0.62137 and by 60, then truncated:
            // 1000 gives about 26.8 and shows 26.
            programValue = (value / 0.62137 / 60).toInt().toString()
        }
        val modeText = item.title

        return "${getString(R.string.sport_target)} $programValue ${getString(modeText)}"
    }

    /**
     * Runs on the UI scope, reads the stored list and uploads only its last record.
     */
    fun updateData() {
        //这里进行数据清除 进行数据保存 然后刷新record
        launchOnUI {
            var list: MutableList<FSSaveTempRecordData>? = null
            try {
                list = Gson().fromJson(
                    "RecordTempSaveData".toStoreString(),
                    object : TypeToken<MutableList<FSSaveTempRecordData>>() {}.type
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A parse failure leaves list null, so nothing is uploaded.
            if (list == null) return@launchOnUI
            val data = list.lastOrNull() ?: return@launchOnUI
            val result = RecordRepository.get().saveRecordDetail(data)
            if (result.isSuccess) {
                val value = result.value
                // clearLastData re-reads the store, so it drops whatever entry is last at that
                // moment.
                clearLastData()
                ridLiveData.postValue(value.recordId)
            }
            // On failure the entry stays in the store, so a later call uploads it again;
            // uploadFailure tells the screen.
            if (result.exceptionOrNull() != null) {
                isShowLessDialog = false
                uploadFailure.postValue(true)
            }
        }
    }

    fun getActionAudioFileName(index: Int): String {
        // Returns an empty string when no program is loaded; an index outside programItems throws.
        return programItems?.let { getFileName(it[index].action_audio) } ?: ""
    }

    fun  getAudioPathAudioFileName(index: Int):String{
        return programItems?.let {getFileName(it[index].audio_path) } ?: ""
    }

    /**
     * Keeps the text after the last slash, or the whole string when there is none, so "a/b/c.mp3"
     * gives "c.mp3", then resolves that name through getFileSavePath.
     */
    fun getFileName(url: String): String {
        val startIndex = url.lastIndexOf("/")
        val fileName = url.substring(startIndex + 1)
        return getFileSavePath(fileName)
    }



    override fun onDestroy() {
        super.onDestroy()
    }

    fun getCountMp3(): String {
        return "$langKey${FSMusicConstants.countMp3}"
    }

    fun getTopTextMp3(currentProgramItemIndex: Int):String{
        programItems?.let { items ->
            val programItem = items[currentProgramItemIndex]
            programItem?.let { programData ->
                return programData.mode?.let { mode ->
                    topTextMp3(mode, programData.value)
                } ?: ""
            }
        }
        return ""
    }

    /**
     * Picks the unit clip for the target: counts and paddle numbers use the count clip, distance
     * the meter clip, and other modes fall back to the count clip.
     */
    private fun  topTextMp3(programMode: FSProgramMode, topTextValue:String):String{
        return when(programMode){
            FSProgramMode.FIXTIME->{
                val value = topTextValue.toInt()
                // The cut at 60 matches speedText, which speaks such values in minutes; a
                // non-numeric value throws in toInt.
                if(value < 60)
                    "$langKey${FSMusicConstants.secondMp3}"
                else
                    "$langKey${FSMusicConstants.minuteMp3}"
            }
            FSProgramMode.FIXCOUNT, FSProgramMode.FIXPADDLENUMBER-> "$langKey${FSMusicConstants.countMp3}"
            FSProgramMode.FIXDISTANCE -> "$langKey${FSMusicConstants.meterMp3}"
            else -> {
                getCountMp3()
            }
        }
    }

    private fun speedText(value:Int,programMode: FSProgramMode):String{
        // Fixed-time values of a minute or more are spoken in minutes
        return when(programMode){
            FSProgramMode.FIXTIME -> {
                if (value<60)
                    "$value"
                else
                    "${value / 60}"
            }
            else -> "$value"
        }

    }

    /**
     * Builds the play queue for the start of an item, which begins with firstMp3 under filePath.
     */
    fun getNextProgramMp3List(currentProgramItemIndex: Int, prepare321GoMp3: String, firstMp3: String): List<String> {
        var temps = mutableListOf<String>()

        // Returns an empty list when no program is loaded.
        programItems ?: return temps

        val programItem = programItems!![currentProgramItemIndex]
        val audioPath = programItem.audio_path
        // An item with its own mp3 gets firstMp3, the countdown clip if one was given, then the
        // item's audio from the save path.
        if (audioPath.isNotEmpty() && audioPath.endsWith("mp3")) {
            return if (prepare321GoMp3.isNotEmpty()) {
                arrayListOf(this.filePath + "/" + firstMp3,
                        this.filePath + "/" + prepare321GoMp3,
                        this.getAudioPathAudioFileName(currentProgramItemIndex))
            } else {
                arrayListOf(this.filePath + "/" + firstMp3,
                        this.getAudioPathAudioFileName(currentProgramItemIndex))
            }
        }
        temps = mutableListOf(this.filePath + "/" + firstMp3)
        // Without item audio, fixed programs get only firstMp3 and other programs also get the
        // countdown clip.
        if (isFixProgram) {
            return temps
        }
        temps.add(this.filePath + "/" + prepare321GoMp3)
        return temps
    }

    fun getSingleFinishedMp3(packageName: String): String {
        // Builds an android.resource URI for the raw whistle clip of the given package.
        val uriStr = "android.resource://" + packageName + "/" + R.raw.singleitemfinished
        return Uri.parse(uriStr).toString()
    }

    //region 哨声
    private var mRingPlayer: MediaPlayer? = null

    var ringPlayed = false
    /**
     * Plays at most once while ringPlayed is true; stopRing does not clear the flag, so another
     * whistle needs ringPlayed set back to false. Any earlier player is stopped and released
     * first.
     */
    fun whistleRing(context: Context) {
        if (!ringPlayed) {
            ringPlayed = true
            if (mRingPlayer != null) {
                mRingPlayer!!.stop()
                mRingPlayer!!.release()
                mRingPlayer = null
            }
            mRingPlayer = MediaPlayer.create(context, R.raw.singleitemfinished);
            // MediaPlayer.create returns null when it fails, hence the safe calls.
            mRingPlayer?.isLooping = false
            mRingPlayer?.start()
        }
    }

    fun stopRing() {
        if (mRingPlayer != null) {
            mRingPlayer!!.stop()
            mRingPlayer!!.release()
            mRingPlayer = null
        }
    }

    /**
     * Speaks the item's value through speedText: a fixed time of 150 gives "2".
     */
    fun getSpeechText(programIndex:Int):String{
        programItems?.let { items ->
            val programItem = items[programIndex]
            programItem?.let { programData ->
                return programData.value?.let { value ->
                    programData.mode?.let { mode ->
                        speedText(value.toInt(), mode)
                    }
                }?: ""
            }
        }
        return ""
    }

    /**
     * Returns ready_time as a plain number, since READYTIME takes the else branch of speedText;
     * the item's mode only decides whether any text is returned.
     */
    fun getCurrentReadyTime(programIndex:Int):String{
        programItems?.let { items ->
            val programItem = items[programIndex]
            programItem?.let { programData ->
                return programData.ready_time.let { value ->
                    if(programData.mode != null) {
                        speedText(value, FSProgramMode.READYTIME)
                    }else{
                        ""
                    }
                }
            }
        }
        return ""
    }

    /**
     * Formats frequency with the item's own mode, so under fixed time a frequency of 60 or more is
     * spoken in minutes.
     */
    fun getFrequencyText(programIndex:Int):String{
        programItems?.let { items ->
            val programItem = items[programIndex]
            programItem?.let { programData ->
                return programData.frequency.let { value ->
                    programData.mode?.let { mode ->
                        speedText(value, mode)
                    }
                }?: ""
            }
        }
        return ""
    }

    var refreshData = false
        set(value) {
            // Mirrors each assignment into the music manager's flag before storing it here.
            FSMusicManager.getInstance().startPlayMutilVoice = value
            field = value
        }

    /**
     * Uses the _2 clip for each section except the last, which gets _3; with 4 items, index 3
     * gives _3.
     */
    fun getSectionTitleMp3(programIndex: Int): String {
        var mp3FileName = this.filePath + "/" + this.langKey + "_2.mp3"
        if(null != programItems && programItems?.size!! -1 == programIndex){
            mp3FileName = this.filePath + "/" + this.langKey + "_3.mp3"
        }
        return mp3FileName
    }

    /**
     * Removes the newest entry from the stored record list and writes the list back under the same
     * key; an unparsable or empty store is left unchanged.
     */
    fun clearLastData() {
        var list: MutableList<FSSaveTempRecordData>? = null
        try {
            list = Gson().fromJson(
                "RecordTempSaveData".toStoreString(),
                object : TypeToken<MutableList<FSSaveTempRecordData>>() {}.type
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (list.isNullOrEmpty()) return
        list.removeLast()
        list.storePutKey("RecordTempSaveData")
    }


    /**
     * Language prefix placed before the clip names built by getCountMp3, topTextMp3 and
     * getSectionTitleMp3.
     */
    var langKey = ""
}
