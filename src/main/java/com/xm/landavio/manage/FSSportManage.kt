/*
 * Keeps the state of the current workout session in a singleton: the chosen sport mode, course and
 * plan ids, and the lesson title and image. It also converts height and weight entered in the
 * user's unit setting into metric, choosing imperial or metric from the stored distance-unit
 * value, and returns matching unit label resource ids. languageTag reads the app language
 * preference and folds Chinese variants into "cn".
 */
package com.xm.landavio.manage

import androids.indira.ktx.ext.toStoreString
import com.xm.landavio.R
import com.xm.landavio.constant.FSSportModeType
import com.xm.landavio.util.FSDataUtil
import com.xm.landavio.util.LanguageUtils
import java.util.Locale

/**
 * 记录状态信息
 */
class FSSportManage private constructor() {

    companion object {
        @Volatile
        private var mInstance: FSSportManage? = null

        val instance: FSSportManage
            @JvmName("instanceOf") get() = getInstance()

        fun getInstance(): FSSportManage {
            return mInstance ?: synchronized(this) {
                mInstance ?: FSSportManage().also { mInstance = it }
            }
        }
    }

    // 用户教材名字
    var modelSubTitle: String? = null

    /**
     * 教案图片地址
     */
    var modelImage: String? = null

    /**
     * 运动类型
     */
    var modelType: FSSportModeType = FSSportModeType.FreeDom

    /**
     * The JVM name avoids a signature clash with the getter Kotlin generates for the modelType
     * property; Java callers use modelTypeOf.
     */
    @JvmName("modelTypeOf")
    fun getModelType() = modelType

    @JvmName("modelTypeTo")
    fun setModelType(type: FSSportModeType) {
        modelType = type
    }

    /**
     * 用户选择的课程id
     */
    var modeId: String? = null

    /**
     * Renamed for the same reason, because the modeId property already produces a setModeId
     * setter.
     */
    @JvmName("modeIdTo")
    fun setModeId(id: String?) {
        modeId = id
    }

    /**
     * 训练计划id
     */
    var programId: Int? = null

    /**
     * Callers set this to mark that the record should not be saved when the page is left.
     */
    var cancelSave = false//离开页面是否取消记录

    val lengthUnitStringId: Int
        get() = if (isImperialUnits()) R.string.foot else R.string.cm

    val wightUnitStringId: Int
        get() = if (isImperialUnits()) R.string.pound else R.string.kg

    /**
     * 根据设置的单位输入数字
     * @param height 厘米或者英尺
     */
    fun getHeight(height: Float): Float {
        return if (isImperialUnits()) {
            inchToCentimeter(height)
        } else {
            height
        }
    }

    /**
     * 英尺转厘米
     * @param inch 英尺
     * @return 厘米
     */
    private fun inchToCentimeter(inch: Float): Float {
        // The input is multiplied by 3.048 and passed to FSDataUtil.getFloat with 2, and that
        // result is multiplied by 10, so 6 gives getFloat(18.288, 2) × 10.
        return FSDataUtil.getFloat(inch * 3.048f, 2) * 10.0f
    }


    /**
     * 厘米转英尺
     * @param centimeter 厘米
     * @return 英尺
     */
    fun centimeterToInch(centimeter: Float): Float {
        // 180 gives getFloat(5.904, 2).
        return FSDataUtil.getFloat(centimeter * 0.01f * 3.28f, 2)
    }

    /**
     * 根据设置的单位输入数字
     * @param weight 千克或者磅
     */
    fun getWeight(weight: Float): Float {
        return if (isImperialUnits()) {
            poundToKilogram(weight)
        } else {
            weight
        }
    }

    /**
     * 磅转公斤
     * @param pound 磅
     * @return 公斤
     */
    fun poundToKilogram(pound: Float): Float {
        return FSDataUtil.getFloat(pound / 2.2046f, 2)
    }

    /**
     * 公斤转磅
     * @param kilogram 公斤
     * @return 磅
     */
    fun kilogramToPound(kilogram: Float): Float {
        return FSDataUtil.getFloat(kilogram * 2.2046f, 2)
    }

    /**
     * 获取设置的单位类型
     */
    private fun isImperialUnits(): Boolean {
        // Read as Settings shows it: unset means kilometres.
        val value = "DistanceUnit".toStoreString("kilometer")
        // Any stored value other than "kilometer", including an empty string, counts as imperial.
        return value != "kilometer"
    }

    /**
     * 标记为地图模式
     */
    fun setMapMode() {
        modelType = FSSportModeType.MapModel
    }

    /**
     * 语言格式化
     */
    val languageTag: String get() {
        var language: String = LanguageUtils.prefAppLocaleLanguage
        if (language.isNotEmpty()) {
            // The lowercased copy is only used for the prefix test, so "zh-TW" and "CN" both
            // become "cn", while "EN" is returned as "EN".
            language = if (language.lowercase(Locale.getDefault()).startsWith("cn")) {
                "cn"
            } else if (language.lowercase(Locale.getDefault()).startsWith("zh")) {
                "cn"
            } else {
                language
            }
        }
        // An unset preference also falls back to "cn".
        if (language.isEmpty()) {
            language = "cn"
        }
        return language
    }
}
