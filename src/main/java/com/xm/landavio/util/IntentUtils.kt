/*
 * Top-level Activity extension functions that open the app's screens by building explicit Intents,
 * passing arguments as string-keyed extras. Several functions pick the target screen by device
 * type. Some take an FSSportType or its int value as an argument. Others read the currently
 * connected device from FSBlueManager and start nothing when no device is connected or the type
 * has no branch. A few change shared state before navigating: the mode flags on the program data,
 * FSConstants.ropeDelayTime, or the sport manager's map mode. Extras are looked up by exact key
 * string, so any key changed here must change identically wherever that extra is read.
 */
package com.xm.landavio.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.amap.api.location.AMapLocation
import com.xm.blue.FSBlueManager
import com.xm.blue.constant.FSSportType
import com.xm.landavio.R
import com.xm.landavio.base.FSBaseActivity
import com.xm.landavio.constant.FSConstants
import com.xm.landavio.constant.FSSportModeType
import com.xm.landavio.data.discover.FSDiscoverArticleData
import com.xm.landavio.data.login.LoginAction
import com.xm.landavio.data.map.FSRouteDetailData
import com.xm.landavio.data.plan.FSCustomerPlanData
import com.xm.landavio.data.program.FSAllProgramData
import com.xm.landavio.data.program.FSSmartProgramDetailData
import com.xm.landavio.data.program.FSSmartProgramModeData
import com.xm.landavio.data.record.FSRecordItem
import com.xm.landavio.data.record.FSRecordModelType
import com.xm.landavio.data.video.FSVideoSimpleData
import com.xm.landavio.manage.FSSportManage
import com.xm.landavio.ui.MainActivity
import com.xm.landavio.ui.device.BicycleDeviceActivity
import com.xm.landavio.ui.device.BicycleDeviceMapActivity
import com.xm.landavio.ui.device.DeviceInformationActivity
import com.xm.landavio.ui.device.RopeDeviceActivity
import com.xm.landavio.ui.device.TreadDeviceActivity
import com.xm.landavio.ui.device.TreadDeviceMapActivity
import com.xm.landavio.ui.device.program.BicycleProgramActivity
import com.xm.landavio.ui.device.program.RopeProgramActivity
import com.xm.landavio.ui.device.program.TreadProgramActivity
import com.xm.landavio.ui.device.workout.BicycleWorkoutActivity
import com.xm.landavio.ui.device.workout.TreadWorkoutActivity
import com.xm.landavio.ui.discover.ArticleMoreActivity
import com.xm.landavio.ui.discover.WebArticleActivity
import com.xm.landavio.ui.login.AccountLoginActivity
import com.xm.landavio.ui.login.AccountRegisterActivity
import com.xm.landavio.ui.login.DeviceChooseActivity
import com.xm.landavio.ui.login.ForgetPasswordActivity
import com.xm.landavio.ui.login.LoginIndexActivity
import com.xm.landavio.ui.login.SettingPasswordActivity
import com.xm.landavio.ui.login.VerificationGetActivity
import com.xm.landavio.ui.login.VerificationInputActivity
import com.xm.landavio.ui.map.CreateRouteActivity
import com.xm.landavio.ui.map.MapModeActivity
import com.xm.landavio.ui.map.MapSearchActivity
import com.xm.landavio.ui.map.RouteDetailActivity
import com.xm.landavio.ui.me.AboutActivity
import com.xm.landavio.ui.me.AccountSecurityActivity
import com.xm.landavio.ui.me.BindAccountActivity
import com.xm.landavio.ui.me.HealthIndexActivity
import com.xm.landavio.ui.me.InformationActivity
import com.xm.landavio.ui.me.MyFinishedCourseActivity
import com.xm.landavio.ui.me.SettingActivity
import com.xm.landavio.ui.me.UserPrivacyActivity
import com.xm.landavio.ui.newplan.NewPlanDetailActivity
import com.xm.landavio.ui.newplan.PlanOfDeviceActivity
import com.xm.landavio.ui.newplan.PlanOfLevelActivity
import com.xm.landavio.ui.newplan.PlanOfWeekActivity
import com.xm.landavio.ui.outdoor.OutDoorActivity
import com.xm.landavio.ui.plan.CustomerTrainSettingActivity
import com.xm.landavio.ui.plan.CustomizeTrainBodyActivity
import com.xm.landavio.ui.plan.MyPlanActivity
import com.xm.landavio.ui.plan.MyPlanDetailActivity
import com.xm.landavio.ui.plan.TodayPlanDetailActivity
import com.xm.landavio.ui.program.ProgramDetailActivity
import com.xm.landavio.ui.program.ProgramModeActivity
import com.xm.landavio.ui.record.RecordListActivity
import com.xm.landavio.ui.record.RecordMapActivity
import com.xm.landavio.ui.record.RecordResultActivity
import com.xm.landavio.ui.target.SetTargetActivity
import com.xm.landavio.ui.training.WorkoutDetailActivity
import com.xm.landavio.ui.video.VideoBicyclePlayerActivity
import com.xm.landavio.ui.video.VideoDetailActivity
import com.xm.landavio.ui.video.VideoListActivity
import com.xm.landavio.ui.video.VideoTreadPlayerActivity

fun Activity.toMailLogin() {
    // The same VerificationGetActivity serves both mail and phone sign-in; toPhoneLogin below
    // differs only in putting "phone" instead of "mail" under the accountType key.
    val intent = Intent(this, VerificationGetActivity::class.java)
    intent.putExtra("accountType", "mail")
    startActivity(intent)
}

fun Activity.toPhoneLogin() {
    val intent = Intent(this, VerificationGetActivity::class.java)
    intent.putExtra("accountType", "phone")
    startActivity(intent)
}

fun Activity.toAccountLogin() {
    val intent = Intent(this, AccountLoginActivity::class.java)
    startActivity(intent)
}

fun Activity.toRegister() {
    val intent = Intent(this, AccountRegisterActivity::class.java)
    startActivity(intent)
}

fun Activity.toForgetPassword() {
    val intent = Intent(this, ForgetPasswordActivity::class.java)
    startActivity(intent)
}

fun Activity.toLoginIndex() {
    val intent = Intent(this, LoginIndexActivity::class.java)
    startActivity(intent)
}

fun Activity.toBindAccount(loginAction: LoginAction) {
    // Each putExtra call here compiles only if the LoginAction type matches one of Intent's
    // putExtra overloads, such as Serializable or Parcelable. The same object type is forwarded
    // under the same "loginAction" key by toLoginVerification and toSettingPassword.
    val intent = Intent(this, BindAccountActivity::class.java)
    intent.putExtra("loginAction", loginAction)
    startActivity(intent)
}

fun Activity.toLoginVerification(loginAction: LoginAction) {
    val intent = Intent(this, VerificationInputActivity::class.java)
    intent.putExtra("loginAction", loginAction)
    startActivity(intent)
}

fun Activity.toMain() {
    // No Intent flags are set, so MainActivity is pushed on top of the calling activity.
    // toDeviceProgram relies on this by starting MainActivity just before a program screen.
    val intent = Intent(this, MainActivity::class.java)
    startActivity(intent)
}

fun Activity.toArticleMore(item: FSDiscoverArticleData) {
    val intent = Intent(this, ArticleMoreActivity::class.java)
    intent.putExtra("SportArticleData", item)
    startActivity(intent)
}

//训练详情
fun Activity.toWorkoutDetail(id: String, image: String) {
    val intent = Intent(this, WorkoutDetailActivity::class.java)
    // Both the id and the image travel as plain strings under separate keys, so the screen
    // receives the image value without any lookup here.
    intent.putExtra("WorkoutDetailID", id)
    intent.putExtra("WorkoutDetailImage", image)
    startActivity(intent)
}

//精彩课程
fun Activity.toProgramDetail(data: FSSmartProgramModeData) {
    val intent = Intent(this, ProgramDetailActivity::class.java)
    // The key here is "SmartProgramDetailItemMode" with a mode item, not the
    // "SmartProgramDetailMode" key used by the device program and workout functions below, so the
    // two keys must not be swapped.
    intent.putExtra("SmartProgramDetailItemMode", data)
    startActivity(intent)
}

fun Activity.toDeviceInformation() {
    val intent = Intent(this, DeviceInformationActivity::class.java)
    startActivity(intent)
}

//根据设备类型,跳转到设备智能页面
fun Activity.toSkipToDeviceProgram(data: FSSmartProgramDetailData, type: FSSportType) {
    // The screen is chosen from the passed type, not from the connected device. BICYCLE,
    // ELLIPTICAL and BOAT share BicycleProgramActivity. Every other type, AbdominalWheel included,
    // falls into the empty else branch and nothing starts. Unlike toDeviceProgram, the mode flags
    // on data are left as they are and MainActivity is not opened.
    when (type) {
        FSSportType.BICYCLE, FSSportType.ELLIPTICAL, FSSportType.BOAT -> {
            val intent = Intent(this, BicycleProgramActivity::class.java)
            intent.putExtra("SmartProgramDetailMode", data)
            startActivity(intent)
        }
        FSSportType.TREAD -> {
            val intent = Intent(this, TreadProgramActivity::class.java)
            intent.putExtra("SmartProgramDetailMode", data)
            startActivity(intent)
        }
        FSSportType.ROPE -> {
            // The shared rope delay is written before the rope screen is started, so that screen
            // sees 4000 each time it is opened through this path.
            FSConstants.ropeDelayTime = 4000
            val intent = Intent(this, RopeProgramActivity::class.java)
            intent.putExtra("SmartProgramDetailMode", data)
            startActivity(intent)
        }
        else -> {}
    }
}

fun Activity.toDeviceProgram(data: FSSmartProgramDetailData) {
    // The flags are set on the caller's object before it is put into the Intent, so the extra
    // carries program mode and the caller's instance is changed too. toVideoPlayerWithId sets the
    // opposite pair.
    data.isProgramMode = true
    data.isCourseMode = false

    // The device is read once. When it is null the function returns without opening anything, yet
    // the flags above have already been changed on data.
    val connBlueDevice = FSBlueManager.instance.connBlueDevice
    if (connBlueDevice != null) {
        // Two activities are started back to back. The program screen is started second, so it
        // appears above MainActivity.
        toMain()
        when (connBlueDevice.deviceType) {
            FSSportType.BICYCLE, FSSportType.ELLIPTICAL, FSSportType.BOAT -> {
                val intent = Intent(this, BicycleProgramActivity::class.java)
                intent.putExtra("SmartProgramDetailMode", data)
                startActivity(intent)
            }
            FSSportType.TREAD -> {
                val intent = Intent(this, TreadProgramActivity::class.java)
                intent.putExtra("SmartProgramDetailMode", data)
                startActivity(intent)
            }
            // Unlike toSkipToDeviceProgram, AbdominalWheel is routed to the rope program screen
            // here, with the same 4000 rope delay.
            FSSportType.ROPE, FSSportType.AbdominalWheel -> {
                FSConstants.ropeDelayTime = 4000
                val intent = Intent(this, RopeProgramActivity::class.java)
                intent.putExtra("SmartProgramDetailMode", data)
                startActivity(intent)
            }
            else -> {}
        }
    }
}

/**
 * plan
 */
fun Activity.toCustomerTrainSetting(planData: FSCustomerPlanData) {
    val intent = Intent(this, CustomerTrainSettingActivity::class.java)
    // The whole plan object is sent under the key "planPageType".
    intent.putExtra("planPageType", planData)
    startActivity(intent)
}

fun Activity.toTodayPlanDetail(pid: String) {
    val intent = Intent(this, TodayPlanDetailActivity::class.java)
    intent.putExtra("planPid", pid)
    startActivity(intent)
}

fun Activity.toCustomizeTraining() {
    val intent = Intent(this, CustomizeTrainBodyActivity::class.java)
    startActivity(intent)
}

//户外运动
fun Activity.toMapSearch(location: AMapLocation) {
    val intent = Intent(this, MapSearchActivity::class.java)
    intent.putExtra("aMapLocation", location)
    startActivity(intent)
}

fun Activity.toRouteDetail(mid: String, routeType: Int) {
    // The route id goes as a String and the route type as an Int. The receiver must read it as an
    // int extra under "routeType".
    val intent = Intent(this, RouteDetailActivity::class.java)
    intent.putExtra("MapRouteMid", mid)
    intent.putExtra("routeType", routeType)
    startActivity(intent)
}

fun Activity.toCreateRoute() {
    val intent = Intent(this, CreateRouteActivity::class.java)
    startActivity(intent)
}


fun Activity.toBicycleOperation() {
    // No "DeviceIsRunning" extra is added here, whereas the type-routed functions below always
    // pass one. Whatever default the bicycle screen uses when the key is absent therefore applies.
    val intent = Intent(this, BicycleDeviceActivity::class.java)
    startActivity(intent)
}

fun Activity.toDeviceMap(data: FSRouteDetailData) {
    // Only a connected device opens a map screen. BICYCLE and ELLIPTICAL go to
    // BicycleDeviceMapActivity and TREAD goes to TreadDeviceMapActivity. BOAT, ROPE and every
    // other type do nothing. "DeviceIsRunning" is always false on this path.
    val fsBlueDevice = FSBlueManager.instance.connBlueDevice
    fsBlueDevice?.let {
        when (fsBlueDevice.deviceType) {
            FSSportType.BICYCLE, FSSportType.ELLIPTICAL -> {
                val intent = Intent(this, BicycleDeviceMapActivity::class.java)
                intent.putExtra("DeviceIsRunning", false)
                intent.putExtra("MapRouteDetail", data)
                startActivity(intent)
            }
            FSSportType.TREAD -> {
                val intent = Intent(this, TreadDeviceMapActivity::class.java)
                intent.putExtra("DeviceIsRunning", false)
                intent.putExtra("MapRouteDetail", data)
                startActivity(intent)
            }
            else -> {}
        }
    }
}

//根据设备类型,跳转到设备界面
fun Activity.toSkipToDeviceOperation(device: FSSportType) {
    // Routing uses the passed type and covers only BICYCLE, TREAD and ROPE. ELLIPTICAL and BOAT
    // start nothing here, although toDeviceOperation sends them to the bicycle screen.
    when (device) {
        FSSportType.BICYCLE -> {
            val intent = Intent(this, BicycleDeviceActivity::class.java)
            intent.putExtra("DeviceIsRunning", false)
            startActivity(intent)
        }
        FSSportType.TREAD -> {
            val intent = Intent(this, TreadDeviceActivity::class.java)
            intent.putExtra("DeviceIsRunning", false)
            startActivity(intent)
        }
        FSSportType.ROPE -> {
            val intent = Intent(this, RopeDeviceActivity::class.java)
            intent.putExtra("DeviceIsRunning", false)
            startActivity(intent)
        }
        else -> {}
    }
}

//设备运行页面
fun Activity.toDeviceOperation(running: Boolean = false) {
    // The running argument is forwarded as "DeviceIsRunning". For example, a connected TREAD with
    // running = true opens TreadDeviceActivity with true. MechanicalTreadmill is grouped with the
    // bicycle-style screen, not TreadDeviceActivity. With no connected device nothing happens.
    val fsBlueDevice = FSBlueManager.instance.connBlueDevice
    fsBlueDevice?.let {
        when (fsBlueDevice.deviceType) {
            FSSportType.MechanicalTreadmill, FSSportType.BICYCLE, FSSportType.ELLIPTICAL, FSSportType.BOAT -> {
                val intent = Intent(this, BicycleDeviceActivity::class.java)
                intent.putExtra("DeviceIsRunning", running)
                startActivity(intent)
            }
            FSSportType.TREAD -> {
                val intent = Intent(this, TreadDeviceActivity::class.java)
                intent.putExtra("DeviceIsRunning", running)
                startActivity(intent)
            }
            FSSportType.ROPE, FSSportType.AbdominalWheel -> {
                val intent = Intent(this, RopeDeviceActivity::class.java)
                intent.putExtra("DeviceIsRunning", running)
                startActivity(intent)
            }
            else -> {}
        }
    }
}

fun Activity.toSetTarget() {
    // toSetTarget and toSetTargetWithoutMode open the same screen and differ only in this boolean,
    // false here and true below.
    val intent = Intent(this, SetTargetActivity::class.java)
    intent.putExtra("SetTargetWithoutMode", false)
    startActivity(intent)
}

fun Activity.toSetTargetWithoutMode() {
    val intent = Intent(this, SetTargetActivity::class.java)
    intent.putExtra("SetTargetWithoutMode", true)
    startActivity(intent)
}

fun Activity.toProgramMode() {
    // ProgramModeActivity receives the same "SetTargetWithoutMode" key, always set to true.
    val intent = Intent(this, ProgramModeActivity::class.java)
    intent.putExtra("SetTargetWithoutMode", true)
    startActivity(intent)
}


//视频播放前的封装检测
fun Activity.toVideoPlayerWithId(data: FSSmartProgramDetailData, device: Int) {
    // Course mode is set before the device check, so the caller's data is changed even when no
    // screen opens.
    data.isCourseMode = true
    data.isProgramMode = false

    // The device arrives as a raw int and is compared with each FSSportType's value. For example,
    // the TREAD value opens TreadWorkoutActivity. Any value outside the four listed types, ROPE
    // included, starts nothing.
    if (device == FSSportType.BICYCLE.value || device == FSSportType.BOAT.value ||
        device == FSSportType.ELLIPTICAL.value
    ) {
        val intent = Intent(this, BicycleWorkoutActivity::class.java)
        intent.putExtra("SmartProgramDetailMode", data)
        startActivity(intent)
    } else if (device == FSSportType.TREAD.value) {
        val intent = Intent(this, TreadWorkoutActivity::class.java)
        intent.putExtra("SmartProgramDetailMode", data)
        startActivity(intent)
    }
}


fun Activity.toVideoPlayerAfterConnected(data: FSVideoSimpleData) {
    // A screen opens only when a device is connected and its deviceType is non-null. Otherwise the
    // call does nothing. The type is then handed to toVideoPlayer for routing.
    val fsBlueDevice = FSBlueManager.instance.connBlueDevice
    fsBlueDevice?.let {
        it.deviceType?.let { deviceType ->
            toVideoPlayer(data, deviceType)
        }
    }
}

//视频播放页面
fun Activity.toVideoPlayer(data: FSVideoSimpleData, device: FSSportType) {
    // BICYCLE, ELLIPTICAL and BOAT share the bicycle video player and TREAD uses the tread one.
    // All other types are ignored. "DeviceIsRunning" is always false on this path.
    when (device) {
        FSSportType.BICYCLE, FSSportType.ELLIPTICAL, FSSportType.BOAT -> {
            val intent = Intent(this, VideoBicyclePlayerActivity::class.java)
            intent.putExtra("DeviceIsRunning", false)
            intent.putExtra("VideoSimpleData", data)
            startActivity(intent)
        }
        FSSportType.TREAD -> {
            val intent = Intent(this, VideoTreadPlayerActivity::class.java)
            intent.putExtra("DeviceIsRunning", false)
            intent.putExtra("VideoSimpleData", data)
            startActivity(intent)
        }
        else -> {}
    }
}

fun Activity.toWelUrlArticle(url: String) {
    // The URL is passed through unchanged as a string extra.
    val intent = Intent(this, WebArticleActivity::class.java)
    intent.putExtra("ArticleUrl", url)
    startActivity(intent)
}

fun Activity.toUserPrivacy(value: String) {
    // The value under "webType" decides what the privacy screen shows; this function only forwards
    // it.
    val intent = Intent(this, UserPrivacyActivity::class.java)
    intent.putExtra("webType", value)
    startActivity(intent)
}

fun Activity.toCallPhonePage(number: String) {
    // ACTION_DIAL opens the dialer with the number filled in and does not place the call. The
    // number is put into the "tel:" URI as given.
    val intent = Intent(Intent.ACTION_DIAL)
    intent.data = Uri.parse("tel:${number}")
    startActivity(intent)
}

fun Activity.toAccountSecurity() {
    val intent = Intent(this, AccountSecurityActivity::class.java)
    startActivity(intent)
}

fun Activity.toAbout() {
    val intent = Intent(this, AboutActivity::class.java)
    startActivity(intent)
}


fun Activity.toRecordResultWithRid(rid: String) {
    // The screen is picked from the sport manager's current global modelType, not from the record.
    // MapModel opens RecordMapActivity and any other mode opens RecordResultActivity. Both get the
    // id under "RecordDetailId".
    if (FSSportManage.getInstance().modelType == FSSportModeType.MapModel) {
        val intent = Intent(this, RecordMapActivity::class.java)
        intent.putExtra("RecordDetailId", rid)
        startActivity(intent)
    } else {
        val intent = Intent(this, RecordResultActivity::class.java)
        intent.putExtra("RecordDetailId", rid)
        startActivity(intent)
    }
}


fun Activity.toRecordResult(record: FSRecordItem) {
    // A record whose type equals the OutDoorRun value goes straight to the map screen. Otherwise
    // model_type decides below. The id is always sent as a string under "RecordDetailId".
    if (record.type!=null && record.type == FSSportType.OutDoorRun.value){//户外运动轨迹
        val intent = Intent(this, RecordMapActivity::class.java)
        intent.putExtra("RecordDetailId", record.id.toString())
        startActivity(intent)
    }else{
        // model_type is compared as text with the enum's value. On a match, the caller is cast to
        // FSBaseActivity to switch its sport manager into map mode before the map screen opens.
        // Calling this from any other Activity type makes the cast throw ClassCastException.
        if (record.model_type.toString() == FSRecordModelType.ModeDeviceMap.value) {
            (this as FSBaseActivity<*>).mSportManager.setMapMode()
            val intent = Intent(this, RecordMapActivity::class.java)
            intent.putExtra("RecordDetailId", record.id.toString())
            startActivity(intent)
        } else {
            val intent = Intent(this, RecordResultActivity::class.java)
            intent.putExtra("RecordDetailId", record.id.toString())
            startActivity(intent)
        }
    }

}

fun Activity.toOutDoor() {
    val intent = Intent(this, OutDoorActivity::class.java)
    startActivity(intent)
}

fun Activity.toRecordList() {
    val intent = Intent(this, RecordListActivity::class.java)
    startActivity(intent)
}

fun Activity.toSendEmail(title: String, content: String, address: String) {
    // ACTION_SENDTO with a "mailto:" URI limits the choice to apps that handle mail. The chooser
    // lets the user pick one under the R.string.choose_mail title.
    val uri = Uri.parse("mailto:$address")
    val intent = Intent(Intent.ACTION_SENDTO, uri)
    intent.putExtra(Intent.EXTRA_EMAIL, address)
    intent.putExtra(Intent.EXTRA_SUBJECT, title)
    intent.putExtra(Intent.EXTRA_TEXT, content)
    startActivity(Intent.createChooser(intent, getString(R.string.choose_mail)))
}

fun Activity.toHealthIndex() {
    val intent = Intent(this, HealthIndexActivity::class.java)
    startActivity(intent)
}

fun Activity.toChooseDevice() {
    val intent = Intent(this, DeviceChooseActivity::class.java)
    startActivity(intent)
}

fun Activity.toSettingPassword(loginAction: LoginAction) {
    val intent = Intent(this, SettingPasswordActivity::class.java)
    intent.putExtra("loginAction", loginAction)
    startActivity(intent)
}

fun Activity.toVideoList(mode: FSAllProgramData) {
    // Here "videoType" carries an FSAllProgramData object, while toVideoDetail uses the same key
    // for a String. The value type depends on which screen is the target.
    val intent = Intent(this, VideoListActivity::class.java)
    intent.putExtra("videoType", mode)
    startActivity(intent)
}

fun Activity.toMapModel() {
    val intent = Intent(this, MapModeActivity::class.java)
    startActivity(intent)
}

fun Activity.toVideoDetail(id: String, videoType: String) {
    val intent = Intent(this, VideoDetailActivity::class.java)
    // The video id is sent under the key "cid", next to a string "videoType".
    intent.putExtra("cid", id)
    intent.putExtra("videoType", videoType)
    startActivity(intent)
}

fun Activity.toSetting() {
    val intent = Intent(this, SettingActivity::class.java)
    startActivity(intent)
}

fun Activity.toInformationEdit() {
    val intent = Intent(this, InformationActivity::class.java)
    startActivity(intent)
}

fun Activity.toMyPlan() {
    val intent = Intent(this, MyPlanActivity::class.java)
    startActivity(intent)
}

fun Activity.toMyPlanDetail(mid:String) {
    // The plan id goes under "PlanMid", unlike toTodayPlanDetail, which uses "planPid".
    val intent = Intent(this, MyPlanDetailActivity::class.java)
    intent.putExtra("PlanMid",mid)
    startActivity(intent)
}

fun Activity.toMyFinishedCourseActivity(){
    val intent = Intent(this, MyFinishedCourseActivity::class.java)
    startActivity(intent)
}

//计划
fun Activity.toPlanOfDeviceActivity(){
    // These plan entry screens, like toNewPlanDetailActivity below, open with no extras, so they
    // start without any id from the caller.
    val intent = Intent(this, PlanOfDeviceActivity::class.java)
    startActivity(intent)
}

fun Activity.toPlanOfLevelActivity(){
    val intent = Intent(this, PlanOfLevelActivity::class.java)
    startActivity(intent)
}

fun Activity.toPlanOfWeekActivity(){
    val intent = Intent(this, PlanOfWeekActivity::class.java)
    startActivity(intent)
}


fun Activity.toNewPlanDetailActivity(){
    // No plan id is passed, unlike toMyPlanDetail, which sends "PlanMid".
    val intent = Intent(this, NewPlanDetailActivity::class.java)
    startActivity(intent)
}
