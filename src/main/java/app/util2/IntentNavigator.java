/*
 * Static helpers that each open one screen: each builds an explicit Intent for the target activity
 * class, attaches the extras that screen reads and calls startActivity on the Activity passed in.
 * Extra keys are plain string literals, so they must match what each target reads; a missing or
 * misspelled key gives the receiver the getter's default instead of an error. A few helpers also
 * write shared state through AppConfig, ResultModeBean, PrefsHelper or a static field on
 * IndoorBoatActivity, and that write happens before startActivity is called. Only goHome sets
 * intent flags or uses an implicit Intent.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.prefs.PrefsHelper;

import com.xm.landavio.common.bean.FitModelType;
import com.xm.landavio.common.bean.ResultModeBean;
import com.xm.landavio.course.activity.AllCourseActivity;
import com.xm.landavio.course.activity.CourseDetailActivity;
import com.xm.landavio.course.activity.MyCourseActivity;
import com.xm.landavio.loginresister.activity.AboutVerificationHelpActivity;
import com.xm.landavio.loginresister.activity.AccountResisterActivity;
import com.xm.landavio.loginresister.activity.ForgetPasswordActivity;
import com.xm.landavio.loginresister.activity.InitGenderAndBirthdayActivity;
import com.xm.landavio.loginresister.activity.InitHeightAndWeightActivity;
import com.xm.landavio.loginresister.activity.LoginWayActivity;
import com.xm.landavio.loginresister.activity.PasswordLoginActivity;
import com.xm.landavio.loginresister.activity.PhoneMailLoginActivity;
import com.xm.landavio.loginresister.activity.PrivacyActivity;
import com.xm.landavio.loginresister.activity.SettingPasswordActivity;
import com.xm.landavio.loginresister.activity.UsePrivacyActivity;
import com.xm.landavio.loginresister.activity.VerificationActivity;
import com.xm.landavio.main.activity.MainActivity;
import com.xm.landavio.mine.activity.MineBindMobilePhoneActivity;
import com.xm.landavio.mine.activity.MineBodyDataActivity;
import com.xm.landavio.mine.activity.MineInformationActivity;
import com.xm.landavio.mine.activity.MineSettingActivity;
import com.xm.landavio.record.activity.SportResultActivity;
import com.xm.landavio.recordlist.activity.SportRecordActivity;
import com.xm.landavio.sport.device.activity.bicycle.IndoorBicycleActivity;
import com.xm.landavio.sport.device.activity.bicycle.IndoorBicycleTargetActivity;
import com.xm.landavio.sport.device.activity.boat.IndoorBoatActivity;
import com.xm.landavio.sport.device.activity.boat.IndoorBoatTargetActivity;
import com.xm.landavio.sport.device.activity.tread.IndoorTreadActivity;
import com.xm.landavio.sport.device.activity.tread.IndoorTreadProgramActivity;
import com.xm.landavio.sport.device.activity.tread.IndoorTreadTargetActivity;
import com.xm.landavio.sport.indoor.activity.SetTargetActivity;
import com.xm.landavio.sport.outdoor.activity.OutdoorSportActivity;
import com.xm.landavio.sport.program.activity.CustomProgramSettingActivity;
import com.xm.landavio.sport.training.activity.CustomizeTrainingActivity;
import com.xm.landavio.sport.training.activity.MyTrainPlanActivity;
import com.xm.landavio.sport.training.activity.MyTrainingPlanDetailActivity;
import com.xm.landavio.sport.training.activity.TodayPlanDetailActivity;
import com.xm.landavio.sport.training.bean.ProgramDetailBean;

public class IntentNavigator {

    public static void openAboutVerificationHelp(Activity mActivity) {
        // The Activity serves both as the Context for the explicit Intent and as the launcher.
        // Every open* helper that passes no extras follows this same two-step pattern.
        Intent intent = new Intent(mActivity, AboutVerificationHelpActivity.class);
        mActivity.startActivity(intent);
    }

    public static void openAccountRegister(Activity mActivity) {
        Intent intent = new Intent(mActivity, AccountResisterActivity.class);
        mActivity.startActivity(intent);
    }

    public static void openAllCourse(Activity mActivity) {
        Intent intent = new Intent(mActivity, AllCourseActivity.class);
        mActivity.startActivity(intent);
    }

    public static void openCourseDetail(Activity mActivity, String cid) {
        Intent intent = new Intent(mActivity, CourseDetailActivity.class);
        // The course id is passed under "cid" as given; a null cid is stored as null and reaches
        // the detail screen that way.
        intent.putExtra("cid", cid);
        mActivity.startActivity(intent);
    }

    public static void openCustomProgramSetting(Activity mActivity) {
        Intent intent = new Intent(mActivity, CustomProgramSettingActivity.class);
        mActivity.startActivity(intent);
    }

    public static void openCustomizeTraining(Activity mActivity) {
        Intent intent = new Intent(mActivity, CustomizeTrainingActivity.class);
        mActivity.startActivity(intent);
    }

    public static void openForgetPassword(Activity mActivity) {
        Intent intent = new Intent(mActivity, ForgetPasswordActivity.class);
        mActivity.startActivity(intent);
    }

    public static void openIndoorBicycle(Activity mActivity) {
        Intent intent = new Intent(mActivity, IndoorBicycleActivity.class);
        // This differs from openIndoorBicycleHalfway only in the boolean "halfway" extra, which is
        // false here and true there.
        intent.putExtra("halfway", false);
        mActivity.startActivity(intent);
    }

    public static void openIndoorBicycleHalfway(Activity mActivity) {
        Intent intent = new Intent(mActivity, IndoorBicycleActivity.class);
        intent.putExtra("halfway", true);
        mActivity.startActivity(intent);
    }

    /**
     * targetTitle is put twice, under "targetTitle" and under "targetUnit", so the target screen
     * sees the same string for both keys. targetValue stays a String and targetType an int, so the
     * receiver has to read each with the matching getter type or it gets the default.
     */
    public static void openIndoorBicycleTarget(Activity mActivity, String targetValue, String targetTitle, int targetType) {
        Intent intent = new Intent(mActivity, IndoorBicycleTargetActivity.class);
        intent.putExtra("targetValue", targetValue);
        intent.putExtra("targetTitle", targetTitle);
        intent.putExtra("targetType", targetType);
        intent.putExtra("targetUnit", targetTitle);
        mActivity.startActivity(intent);
    }

    public static void openIndoorBoat(Activity mActivity) {
        Intent intent = new Intent(mActivity, IndoorBoatActivity.class);
        intent.putExtra("halfway", false);
        mActivity.startActivity(intent);
    }

    public static void openIndoorBoatTarget(Activity mActivity, String targetValue, String targetTitle, int targetType) {
        // Clears the static IndoorBoatActivity.lesstwlevt before launching. Nothing here sets
        // it back, so it stays false until other code does.
        IndoorBoatActivity.lesstwlevt = false;
        // Apart from the static flag above, the extras match openIndoorBicycleTarget key for key,
        // with targetTitle again sent as "targetUnit".
        Intent intent = new Intent(mActivity, IndoorBoatTargetActivity.class);
        intent.putExtra("targetValue", targetValue);
        intent.putExtra("targetTitle", targetTitle);
        intent.putExtra("targetType", targetType);
        intent.putExtra("targetUnit", targetTitle);
        mActivity.startActivity(intent);
    }


    public static void openIndoorTread(Activity mActivity) {
        Intent intent = new Intent(mActivity, IndoorTreadActivity.class);
        // This is the plain tread entry: "halfway" is false and neither countdown extra is set,
        // unlike the two variants that follow.
        intent.putExtra("halfway", false);
        mActivity.startActivity(intent);
    }

    public static void openIndoorTreadHalfwayNoCountDown(Activity mActivity) {
        Intent intent = new Intent(mActivity, IndoorTreadActivity.class);
        intent.putExtra("halfway", true);
        // "halfway" and "noneedCountDown" are both true, but no "countDown" value is put, so the
        // receiver reads the int getter's default for it.
        intent.putExtra("noneedCountDown", true);
        mActivity.startActivity(intent);
    }

    public static void openIndoorTreadWithCountDown(Activity mActivity, int countDown) {
        Intent intent = new Intent(mActivity, IndoorTreadActivity.class);
        intent.putExtra("halfway", true);
        // Here "show" is true and the countdown length goes as an int under "countDown".
        // "noneedCountDown" is left out, so a boolean read of it returns its default.
        intent.putExtra("show", true);
        intent.putExtra("countDown", countDown);
        mActivity.startActivity(intent);
    }

    public static void openIndoorTreadProgram(Activity mActivity, ProgramDetailBean programDetailBean) {
        Intent intent = new Intent(mActivity, IndoorTreadProgramActivity.class);
        intent.putExtra("halfway", false);
        // ProgramDetailBean is passed through putExtra, so it has to be Serializable or Parcelable
        // for one of the overloads to apply.
        intent.putExtra("programDetailBean", programDetailBean);
        mActivity.startActivity(intent);
    }

    /**
     * Writes global state before launching: AppConfig.mode becomes "Program" and
     * ResultModeBean gets the model id, even if the activity never opens. No "halfway" extra is
     * set here, unlike in openIndoorTreadProgram.
     */
    public static void openIndoorTreadDefinedProgram(Activity mActivity, ProgramDetailBean programDetailBean, String modelId) {
        AppConfig.mode = "Program";
        Intent intent = new Intent(mActivity, IndoorTreadProgramActivity.class);
        // AppConfig.deviceType is read at call time, so the program screen receives whatever value
        // it holds at this moment.
        intent.putExtra("deviceType", AppConfig.deviceType);
        intent.putExtra("programDetailBean", programDetailBean);
        intent.putExtra("ModelTypeKey", FitModelType.getType(FitModelType.Defined));
        intent.putExtra("model_id", modelId);
        // The "" + prefix turns a null modelId into the four-letter string "null" for
        // ResultModeBean, while the "model_id" extra above keeps the real null.
        ResultModeBean.getInstance().setModelId("" + modelId);
        mActivity.startActivity(intent);
    }

    public static void openIndoorTreadTarget(Activity mActivity, String targetValue, String targetTitle, int targetType) {
        // These are the same four extras as in the bicycle and boat target helpers, with
        // targetTitle once more doubling as "targetUnit".
        Intent intent = new Intent(mActivity, IndoorTreadTargetActivity.class);
        intent.putExtra("targetValue", targetValue);
        intent.putExtra("targetTitle", targetTitle);
        intent.putExtra("targetType", targetType);
        intent.putExtra("targetUnit", targetTitle);
        mActivity.startActivity(intent);
    }

    public static void openInitGenderAndBirthday(Activity mActivity) {
        Intent intent = new Intent(mActivity, InitGenderAndBirthdayActivity.class);
        mActivity.startActivity(intent);
    }

    public static void openInitHeightAndWeight(Activity mActivity, String gender, String birthday) {
        Intent intent = new Intent(mActivity, InitHeightAndWeightActivity.class);
        intent.putExtra("gender", gender);
        intent.putExtra("birthday", birthday);
        // gender is also handed to PrefsHelper.putString2 under the key "gender" before launch;
        // birthday travels only in the Intent.
        PrefsHelper.putString2("gender", gender);
        mActivity.startActivity(intent);
    }

    public static void openLoginWay(Activity mActivity) {
        Intent intent = new Intent(mActivity, LoginWayActivity.class);
        mActivity.startActivity(intent);
    }

    public static void openMain(Activity mActivity) {
        Intent intent = new Intent(mActivity, MainActivity.class);
        mActivity.startActivity(intent);
    }

    public static void openMineBindMobilePhone(Activity mActivity, String action, String type, String account) {
        Intent intent = new Intent(mActivity, MineBindMobilePhoneActivity.class);
        // All three values are strings here, but openSettingPasswordByAction puts "action" as an
        // int, so the same key name carries different types on different screens.
        intent.putExtra("action", action);
        intent.putExtra("type", type);
        intent.putExtra("account", account);
        mActivity.startActivity(intent);
    }

    public static void openMineBodyData(Activity mActivity) {
        Intent intent = new Intent(mActivity, MineBodyDataActivity.class);
        mActivity.startActivity(intent);
    }

    public static void openMineInformation(Activity mActivity) {
        Intent intent = new Intent(mActivity, MineInformationActivity.class);
        mActivity.startActivity(intent);
    }

    public static void openMineSetting(Activity mActivity) {
        Intent intent = new Intent(mActivity, MineSettingActivity.class);
        mActivity.startActivity(intent);
    }

    public static void openMyCourse(Activity mActivity) {
        Intent intent = new Intent(mActivity, MyCourseActivity.class);
        mActivity.startActivity(intent);
    }

    public static void openMyTrainPlan(Activity mActivity) {
        Intent intent = new Intent(mActivity, MyTrainPlanActivity.class);
        mActivity.startActivity(intent);
    }

    public static void openMyTrainingPlanDetail(Activity mActivity, String pid) {
        Intent intent = new Intent(mActivity, MyTrainingPlanDetailActivity.class);
        // The plan id goes under "pid"; openTodayPlanDetail uses "mid" for its id instead.
        intent.putExtra("pid", pid);
        mActivity.startActivity(intent);
    }

    public static void openOutdoorSport(Activity mActivity) {
        Intent intent = new Intent(mActivity, OutdoorSportActivity.class);
        mActivity.startActivity(intent);
    }

    public static void openPasswordLogin(Activity mActivity) {
        Intent intent = new Intent(mActivity, PasswordLoginActivity.class);
        mActivity.startActivity(intent);
    }

    public static void openPhoneMailLogin(Activity mActivity) {
        Intent intent = new Intent(mActivity, PhoneMailLoginActivity.class);
        mActivity.startActivity(intent);
    }

    public static void openPhoneMailLoginWithWay(Activity mActivity) {
        Intent intent = new Intent(mActivity, PhoneMailLoginActivity.class);
        // This opens the same screen as openPhoneMailLogin plus an int "loginWay" of 1. The plain
        // variant omits it, so the receiver can tell the two entries apart by whether that key is
        // present.
        intent.putExtra("loginWay", 1);
        mActivity.startActivity(intent);
    }

    public static void openPrivacy(Activity mActivity) {
        Intent intent = new Intent(mActivity, PrivacyActivity.class);
        mActivity.startActivity(intent);
    }


    public static void openSetTarget(Activity mActivity) {
        Intent intent = new Intent(mActivity, SetTargetActivity.class);
        mActivity.startActivity(intent);
    }


    /**
     * This is one of two ways into SettingPasswordActivity. It sends "userName" and "type" as
     * strings, while openSettingPasswordByAction sends an int "action" and a "uid", so the screen
     * receives one key set or the other.
     */
    public static void openSettingPasswordByName(Activity mActivity, String userName, String type) {
        Intent intent = new Intent(mActivity, SettingPasswordActivity.class);
        intent.putExtra("userName", userName);
        intent.putExtra("type", type);
        mActivity.startActivity(intent);
    }

    public static void openSettingPasswordByAction(Activity mActivity, int action, String uid) {
        Intent intent = new Intent(mActivity, SettingPasswordActivity.class);
        intent.putExtra("action", action);
        intent.putExtra("uid", uid);
        mActivity.startActivity(intent);
    }

    public static void openSportRecord(Activity mActivity) {
        Intent intent = new Intent(mActivity, SportRecordActivity.class);
        mActivity.startActivity(intent);
    }


    public static void openSportResult(Activity mActivity) {
        Intent intent = new Intent(mActivity, SportResultActivity.class);
        mActivity.startActivity(intent);
    }

    public static void openTodayPlanDetail(Activity mActivity, String mid) {
        Intent intent = new Intent(mActivity, TodayPlanDetailActivity.class);
        intent.putExtra("mid", mid);
        mActivity.startActivity(intent);
    }

    public static void openUsePrivacy(Activity mActivity) {
        Intent intent = new Intent(mActivity, UsePrivacyActivity.class);
        mActivity.startActivity(intent);
    }

    public static void openVerification(Activity mActivity, String phoneNumber, String action, String uid, String type) {
        Intent intent = new Intent(mActivity, VerificationActivity.class);
        // All four strings are passed as given. "action" is a String here, as in
        // openMineBindMobilePhone, and not the int used by openSettingPasswordByAction.
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("action", action);
        intent.putExtra("uid", uid);
        intent.putExtra("type", type);
        mActivity.startActivity(intent);
    }

    public static void goHome(Activity mActivity) {
        // ACTION_MAIN with CATEGORY_HOME resolves to the home screen, so the app moves to the
        // background without mActivity being finished. FLAG_ACTIVITY_NEW_TASK starts the home
        // screen in its own task, not on top of the caller's.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        mActivity.startActivity(intent);
    }

    /**
     * Ignores its Context and returns at once, so calling it has no effect.
     */
    public static void doNothing(Context mContext) {
    }

}
