/*
 * Gives screens shared access to the application context, the Bluetooth manager singleton, a video
 * folder under external storage and values kept in the key-value store. The application is fetched
 * lazily from ApplicationModel on first use, and context and filePath are built from it in turn,
 * so none of them are ready at construction. Device helpers read the stored "chooseDeviceType"
 * code and map 1, 2, 3, 6 and 8 to a sport or icon, with treadmill as the fallback.
 */
package com.xm.landavio.base

import android.content.Context
import android.view.Gravity
import android.widget.Toast

import androids.indira.habit.compat.BaseViewModel
import androids.indira.ktx.converter.Converters
import androids.indira.ktx.ext.storePutKey
import androids.indira.ktx.ext.toStoreInt
import androids.indira.ktx.ext.toStoreString

import androidx.lifecycle.MutableLiveData

import com.xm.blue.FSBlueManager
import com.xm.blue.constant.FSSportType
import com.xm.landavio.FSApplication
import com.xm.landavio.R
import com.xm.landavio.data.user.FSUserInformation
import com.xm.landavio.util.FileUtils

import androids.indira.ktx.core.lifecycle.ApplicationModel

import java.io.File

open class FSBaseViewMode() : BaseViewModel() {

    /**
     * The cast throws ClassCastException if the registered application is not an FSApplication.
     */
    val application: FSApplication by lazy { ApplicationModel.get().requireApplication() as FSApplication }


    /**
     * 全局上下文
     */
    val context: Context by lazy { application.applicationContext }
    val mBlueManager: FSBlueManager by lazy {
        FSBlueManager.getInstance()
    }
    /**
     * A folder named "fitshowvideo" under the app's external files directory, computed once on
     * first access.
     */
    val filePath: String by lazy {
        "${context.getExternalFilesDir("fitshowvideo")}"
    }
    var isShowLessDialog = false
    var isShowOutControlDialog = false
    var isShowSaveDialog = false

    var pageState = false

    var errorNet: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Shows a short toast centred on screen, using the given context rather than the view model's
     * own.
     */
    fun toast(context: Context, str: String) {
        val toast = Toast.makeText(context, str, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    /**
     * 判断文件是否存在
     */
    fun isFileExist(videoName: String): Boolean {
        val file = File(filePath, videoName)
        // Stores the checked path under "videoFilePath" even when the file is absent, so that key
        // holds the last name checked.
        file.toString().storePutKey("videoFilePath")
        return FileUtils.fileIsExists(file)
    }
    /**
     * Builds the same path as isFileExist, without checking it or storing it.
     */
    fun getFileSavePath(videoName:String):String{
        return File(filePath,videoName).toString()
    }

    fun getString(id: Int): String {
        return context.getString(id)
    }

    fun getChooseDevice(): FSSportType {
        // A missing key reads as -1 and becomes TREAD, as do unlisted codes such as 4 or 7; a
        // stored 2 gives BICYCLE.
        return when("chooseDeviceType".toStoreInt(-1)){
            1-> FSSportType.ELLIPTICAL
            2-> FSSportType.BICYCLE
            3 -> FSSportType.BOAT
            6 -> FSSportType.ROPE
            8 -> FSSportType.AbdominalWheel
            else -> FSSportType.TREAD
        }
    }

    /**
     * Matches by prefix and is case-sensitive: "zh-CN" and "cn" give "cn", while "EN" or "fr" give
     * an empty string.
     */
    fun getLangkey(language: String): String {
        return when {
            language.startsWith("en") -> "en"
            language.startsWith("zh") || language.startsWith("cn") -> "cn"
            language.startsWith("de") -> "de"
            language.startsWith("es") -> "es"
            language.startsWith("ru") -> "ru"
            language.startsWith("ja") -> "ja"
            language.startsWith("ko") -> "ko"
            else -> ""
        }
    }


    /**
     * Uses the same codes as getChooseDevice, so a new device code must be added to all three
     * mappings.
     */
    fun getChooseDeviceIcon():Int{
        return when ("chooseDeviceType".toStoreInt(-1)){
            1-> R.mipmap.icon_elliptic_unselected
            2-> R.mipmap.icon_bicycle_unselected
            3-> R.mipmap.icon_boat_unselected
            6-> R.mipmap.icon_rope_unselected
            8-> R.mipmap.icon_abroller_unselected
            else-> R.mipmap.icon_tread_unselected
        }
    }

    fun getChooseFreeIcon():Int{
        return when ("chooseDeviceType".toStoreInt(-1)){
            1-> R.mipmap.icon_elliptic_free
            2-> R.mipmap.icon_bicycle_free
            3-> R.mipmap.icon_boat_free
            6-> R.mipmap.icon_rope_free
            8-> R.mipmap.icon_abroller_free
            else-> R.mipmap.icon_tread_free
        }
    }
    fun getStoreUserInformation(): FSUserInformation? {
        val converter = Converters.Json()
        val json = "userdata".toStoreString()
        // A failed parse yields null instead of throwing
        return runCatching {
            converter.jsonToObject(json, FSUserInformation::class.java)
        }.getOrNull()
    }

}
