/*
 * Holds app-wide constants in one companion object: string key names, numeric codes for devices,
 * modes, levels and record periods, unit conversion factors, and maps from those codes to string
 * resources. Several members are var and the maps are mutable, so they act as process-wide shared
 * state that any caller can change for every later reader. ProgramAudioUrl is the one value built
 * anew on each read.
 */
package com.xm.landavio.constant

import com.landavio.lib.utils.NetConnect
import com.xm.landavio.R

class FSConstants {

    companion object {
        const val APPName = "landavio"
        const val APP_ID = "YOUR_WECHAT_APP_ID"
        const val DATA_BASE = "landavio.db"
        const val LandaVioVideoPath = "fitshowvideo"
        /**
         * This is a getter, not a stored value: every read calls NetConnect.serverUrl with the
         * same fixed path again, so it reflects whatever that call returns at that moment.
         */
        val ProgramAudioUrl get() = NetConnect.serverUrl("https://api.example/uploads/broadcast")
        const val PermissionRequestCode = 123

        const val ActionForgetPwd = "forgetPwd"
        const val ActionLogin = "login"
        const val ActionRegister = "register"
        const val ActionSetPwd = "setPwd"
        const val ActionTypeEmail = "email"
        const val ActionTypePhone = "phone"
        const val LoginAction = "loginAction"
        const val ModifyAction = "editEmailOrPhone"
        const val Not_Login = "Not_Login"
        const val RegisterDate = "register_Date"
        const val UID = "uid"
        const val USER_ACTION_DATA = "userActionData"
        const val USER_DATA = "userdata"
        const val UserAccount = "userAccount"

        const val ArticleUrl = "ArticleUrl"
        const val SportArticleData = "SportArticleData"
        /**
         * Article type codes are strings, "1" for sport and "2" for diet, so they must be compared
         * as strings, not Ints.
         */
        const val SportArticleType = "1"
        const val DietArticleType = "2"

        const val AudioLoadedLanguage = "AudioLoadedLanguage"
        const val AudioLoadedLanguageKey = "AudioLoadedLanguageKey"
        const val Language = "language"
        const val LanguageFixed = "languageFixed"

        const val ChooseDeviceType = "chooseDeviceType"
        const val DeviceIsRunning = "DeviceIsRunning"
        const val DeviceSwitchTip = "DeviceSwitchTip"
        const val DeviceTypeKey = "type"

        const val MapBackIndex = "MapIndex"
        const val MusicBackIndex = "MusicIndex"
        const val MusicIsPlay = "MusicIsPlay"

        const val PageStartIndexKey = "start"
        const val QueryDateRangeKey = "curdate"
        const val TimeTypeKey = "time_type"

        const val PlanPageType = "planPageType"
        const val PlanPid = "planPid"

        const val RecordOutDoorRun = 21
        const val RecordTempSaveData = "RecordTempSaveData"
        /**
         * Record period codes are the strings "1" to "4", from week through all time.
         */
        const val RecordTimeWeek = "1"
        const val RecordTimeMonth = "2"
        const val RecordTimeYear = "3"
        const val RecordTimeAll = "4"

        const val SetTargetWithoutMode = "SetTargetWithoutMode"
        const val SmartProgramDetailItemMode = "SmartProgramDetailItemMode"
        const val SmartProgramDetailMode = "SmartProgramDetailMode"

        const val VideoDownloadList = "VideoDownloadList"
        const val VideoFilePath = "videoFilePath"
        const val VideoSimpleData = "VideoSimpleData"
        const val VideoType = "videoType"
        /**
         * Video type codes run from "0" to "2", unlike the article and record period codes, which
         * start at "1".
         */
        const val VideoTypeCourse = "0"
        const val VideoTypeNature = "1"
        const val VideoTypeWorkout = "2"

        const val WebType = "webType"
        const val WebTypeAgreement = "webTypeAgreement"
        const val WebTypePrivacy = "webTypePrivacy"

        const val WorkoutDetailID = "WorkoutDetailID"
        const val WorkoutDetailImage = "WorkoutDetailImage"

        /**
         * Multiply kilograms by this to get pounds, e.g. 70 kg × 2.2046 = 154.322 lb; divide by it
         * to go back.
         */
        const val KilogramToPound = 2.2046f
        /**
         * Double kilometre-to-mile factor: 10 km × 0.62137 = 6.2137 mi, while the shorter Float
         * KilometerToMileScale gives 6.21 mi for the same 10 km.
         */
        const val KilometerToMileRate = 0.62137
        const val KilometerToMileScale = 0.621f
        const val meterToInch = 3.28f
        const val inchToMeter = 3.048f


        const val ScreenDensity = "screenDensity"
        const val DEFAULT_UID: Int = -100

        /**
         * Route list kinds are plain val, not const, though their values are fixed.
         */
        val MyRouteType = 0
        val HotRouteType = 1

        const val MapRouteMid = "MapRouteMid"
        const val MapRouteDetail = "MapRouteDetail"

        const val MapLocation = "aMapLocation"

        const val MileUnit = "mile"
        const val KilometerUnit = "kilometer"
        const val DistanceUnit = "DistanceUnit"

        /**
         * Unit system codes: 1 for international, 2 for imperial.
         */
        val InternationalUnit = 1
        val ImperialUnit = 2

        const val ConnectState = "connectState"

        const val FSDeviceTread = 0//跑步机

        /**
         * These two key names are var, so reassigning one changes the key that every later reader
         * uses.
         */
        var WorkoutDeviceTypeKey = "WorkoutDeviceTypeKey"
        var WorkoutLevelKey = "WorkoutLevelKey"

        var TopViewStyle = 0
        /**
         * Device type codes, the same as deviceKeys except that 8 and 10 are absent.
         */
        val TYPES = listOf(0, 1, 2, 3, 4, 5, 6, 9, 21, 22,23,24)
        /**
         * A code for no single device; DeviceSportNames maps it to the all-sport-records label.
         */
        val AllSport = 1000

        /**
         * Every code here has a matching string key in ModeNames, so a lookup must convert the Int
         * with toString(), e.g. 15 becomes "15".
         */
        var modeTypes: List<Int> = arrayListOf<Int>(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 15, 21)
        /**
         * Levels 1 to 4 are looked up in LevelKeyMaps by their string form, e.g. 2 becomes "2".
         */
        var LevelTypes: List<Int> = arrayListOf<Int>(1, 2, 3, 4)

        const val weightItem = 1
        const val heightItem = 0

        const val mp3Guard = 2
        const val MP3End = 100
        const val SpeechEnd = 99
        const val RecordDetailId = "RecordDetailId"
        /**
         * 4 * 1000 = 4000; being var, one assignment changes it for every caller.
         */
        var ropeDelayTime: Long = 4 * 1000
        const val PlanMid = "PlanMid"

        /**
         * Four distinct codes, -101, -100, 100 and 1000, kept as var so they can be reassigned at
         * runtime.
         */
        var Recovery = -101
        var Pause = -100
        var startRefresh = 100
        var playMusic = 1000
        var ProgramMapType = false

        /**
         * Chosen-device codes share their numbering with DeviceSportNames, so 6 gives the
         * rope-skipping label and 8 the ab-roller label.
         */
        const val ChooseDeviceTread = 0
        const val ChooseDeviceElliptical = 1
        const val ChooseDeviceBicycle = 2
        const val ChooseDeviceBoat = 3
        const val ChooseDeviceRope = 6
        const val ChooseDeviceAbroller = 8

        /**
         * Mutable map from level strings to label resources; adding or replacing an entry changes
         * the label for every reader.
         */
        val LevelKeyMaps = mutableMapOf(
            "1" to R.string.k_primary,
            "2" to R.string.k_middle_rank,
            "3" to R.string.k_advanced,
            "4" to R.string.k_supper
        )

        /**
         * Keyed by the string form of the modeTypes entries and holds the same 13 codes.
         */
        val ModeNames = mutableMapOf(
            "1" to R.string.k_quickly,
            "2" to R.string.k_scenery_video,
            "3" to R.string.k_course,
            "4" to R.string.program_mode,
            "5" to R.string.k_mode_3d,
            "6" to R.string.map_mode,
            "7" to R.string.custom_program_detail,
            "8" to R.string.custom_distance,
            "9" to R.string.k_target_time,
            "10" to R.string.k_target_calories
            ,
            "11" to R.string.mode_target,
            "15" to R.string.k_target_paddle,
            "21" to R.string.running
        )

        /**
         * Contains every DeviceSportNames key except the 1000 all-sport code, so it lists only
         * single-device codes.
         */
        var deviceKeys: List<Int> = arrayListOf(0, 1, 2, 3, 4, 5, 6, 8, 9, 10, 21, 22,23,24)

        /**
         * Keyed by Int, unlike ModeNames and LevelKeyMaps; codes 0 and 10 both resolve to the
         * treadmill label.
         */
        val DeviceSportNames = mutableMapOf(
            0 to R.string.treadmill,
            1000 to R.string.all_sport_records, 1 to R.string.elliptic_machine,
            2 to R.string.bicycle,
            3 to R.string.rowing_machine,
            4 to R.string.spinning,
            5 to R.string.stepper,
            6 to R.string.rope_skipping,
            8 to R.string.k_abroller,
            9 to R.string.k_slim_machine,
            10 to R.string.treadmill,
            21 to R.string.running,
            22 to R.string.cycling,
            23 to R.string.k_healty_walk,
            24 to R.string.mountaineering
        )


        /**
         * Fixes the app-wide map choice to the GOOGLEMAP entry of MapType.
         */
        val MAPTYPE = MapType.GOOGLEMAP
        val PHONEHIDE = true

    }
}
