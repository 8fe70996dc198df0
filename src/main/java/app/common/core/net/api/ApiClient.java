/*
 * Sends each server call as an asynchronous OkHttp request on one shared client. Most methods only
 * choose an endpoint path and pass their map to post, which builds a form body and enqueues it;
 * several method names share one endpoint. scanCode goes through request as a GET, and upload
 * builds its own multipart body. Each reply goes to the given ApiCallback, which carries the
 * outcome to the main thread.
 */
package app.common.core.net.api;

import android.net.Uri;

import app.common.core.net.callback.ApiCallback;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The landavio.xm version's requests: each sends its parameters as a form to one endpoint of the server. The server is
 * the one the landavio.server setting names (e.g. http://127.0.0.1:8089/).
 */
public class ApiClient {
    /**
     * One client for all calls, so they share its connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * The setting is read again on every call, so a change applies to the next request. "api/" is
     * appended directly, so the setting must end in a slash: a setting S/ gives S/api/, and post
     * then adds a path such as user/login.
     */
    public static String baseUrl() {
        return System.getProperty("landavio.server", "https://api.sportapp.example/") + "api/";
    }

    /**
     * Builds a URL-encoded form and enqueues a POST to baseUrl() plus path, returning at once. A
     * null map sends an empty form. Entries with a null key or value are dropped, and other values
     * go through String.valueOf: {uid=12, page=null} sends only uid=12.
     */
    public static void post(String path, Map<String, ?> params, ApiCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    form.add(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        // enqueue runs the call on OkHttp's threads, and the callback fires there, not on the
        // caller's thread.
        CLIENT.newCall(new Request.Builder().url(baseUrl() + path).post(form.build()).build()).enqueue(callback);
    }

    /**
     * A GET to the full url as given; no base prefix is added here.
     */
    public static void request(String url, ApiCallback callback) {
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }

    // ---- account ----

    public static void login(Map<String, ?> params, ApiCallback callback) {
        post("user/login", params, callback);
    }

    /**
     * sendVerifyCode, sendCode, requestConfirmCode and submitAccount all post to user/register;
     * only the params each caller passes tell them apart.
     */
    public static void sendVerifyCode(Map<String, ?> params, ApiCallback callback) {
        post("user/register", params, callback);
    }

    public static void sendCode(Map<String, ?> params, ApiCallback callback) {
        post("user/register", params, callback);
    }

    public static void requestConfirmCode(Map<String, ?> params, ApiCallback callback) {
        post("user/register", params, callback);
    }

    public static void submitAccount(Map<String, ?> params, ApiCallback callback) {
        post("user/register", params, callback);
    }

    /**
     * verifyCode and confirmChange share user/verify.
     */
    public static void verifyCode(Map<String, ?> params, ApiCallback callback) {
        post("user/verify", params, callback);
    }

    /**
     * register posts to user/setPassword, not to user/register.
     */
    public static void register(Map<String, ?> params, ApiCallback callback) {
        post("user/setPassword", params, callback);
    }

    public static void submitForget(Map<String, ?> params, ApiCallback callback) {
        post("user/checkPhoneOrEmail", params, callback);
    }

    public static void resetPassword(Map<String, ?> params, ApiCallback callback) {
        post("user/resetPassword", params, callback);
    }

    public static void getCode(Map<String, ?> params, ApiCallback callback) {
        post("user/bindEmailOrPhone", params, callback);
    }

    public static void confirmChange(Map<String, ?> params, ApiCallback callback) {
        post("user/verify", params, callback);
    }

    /** A code scanned on a machine: its query (m=…&s=…&uid=…) goes to the server's scan login. */
    public static void scanCode(String code, ApiCallback callback) {
        // The scanned code's query is kept percent-encoded and appended after the endpoint, so its
        // values reach the server as scanned; its scheme, host and path are dropped.
        request(baseUrl() + "user/scanLogin?" + Uri.parse(code).getEncodedQuery(), callback);
    }

    // ---- profile ----

    public static void fetchUserData(Map<String, ?> params, ApiCallback callback) {
        // fetchUserData, syncUserInfo and getBodyData all read from user/getUserInfo.
        post("user/getUserInfo", params, callback);
    }

    public static void syncUserInfo(Map<String, ?> params, ApiCallback callback) {
        post("user/getUserInfo", params, callback);
    }

    public static void getBodyData(Map<String, ?> params, ApiCallback callback) {
        post("user/getUserInfo", params, callback);
    }

    /**
     * updateBodyData, updateUnitSetting and the path-less post overload below all save through
     * user/saveUserInfo.
     */
    public static void updateBodyData(Map<String, ?> params, ApiCallback callback) {
        post("user/saveUserInfo", params, callback);
    }

    public static void updateUnitSetting(Map<String, ?> params, ApiCallback callback) {
        post("user/saveUserInfo", params, callback);
    }

    /**
     * An overload of post with no path. A call whose first argument is a String binds to the
     * three-argument post instead.
     */
    public static void post(Map<String, ?> params, ApiCallback callback) {
        post("user/saveUserInfo", params, callback);
    }

    /** The signed-in user's new picture (uid from the settings), as a file upload. */
    public static void upload(String path, ApiCallback callback) {
        // The file is not opened here; OkHttp reads it when it writes the request body on its own
        // thread.
        File file = new File(path);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid", app.prefs.PrefsHelper.getString("uid"))
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        // Posts to ajax/saveuserimage under the same api/ base as the other calls.
        CLIENT.newCall(new Request.Builder().url(baseUrl() + "ajax/saveuserimage").post(body).build()).enqueue(callback);
    }

    // ---- articles and courses ----

    public static void getBanner(Map<String, ?> params, ApiCallback callback) {
        post("article/getArticleBanner", params, callback);
    }

    public static void getArticleList(Map<String, ?> params, ApiCallback callback) {
        post("article/getArticleIndex", params, callback);
    }

    public static void getMoreArticles(Map<String, ?> params, ApiCallback callback) {
        post("article/getArticleList", params, callback);
    }

    /**
     * fetchCourses, getCourseList and, further down, loadCourseList all post to
     * course/getCourseList.
     */
    public static void fetchCourses(Map<String, ?> params, ApiCallback callback) {
        post("course/getCourseList", params, callback);
    }

    public static void getCourseList(Map<String, ?> params, ApiCallback callback) {
        post("course/getCourseList", params, callback);
    }

    /**
     * The disease list comes from the dobyget group, as do getRankDeviceList's device types.
     */
    public static void getDiseaseList(Map<String, ?> params, ApiCallback callback) {
        post("dobyget/getDisease", params, callback);
    }

    // ---- training plans ----

    public static void getTrainingPlanTypes(Map<String, ?> params, ApiCallback callback) {
        // Each plan call maps onto its own plan/ endpoint. The maproute program calls further down
        // are a separate set.
        post("plan/selectPlan", params, callback);
    }

    public static void getTrainingLevels(Map<String, ?> params, ApiCallback callback) {
        post("plan/selectPlanLevel", params, callback);
    }

    public static void createTrainingPlan(Map<String, ?> params, ApiCallback callback) {
        post("plan/doMakePlan", params, callback);
    }

    public static void requestPlans(Map<String, ?> params, ApiCallback callback) {
        post("plan/getMyPlan", params, callback);
    }

    public static void requestPlanDetail(Map<String, ?> params, ApiCallback callback) {
        post("plan/getPlanList", params, callback);
    }

    public static void fetchTodayPlan(Map<String, ?> params, ApiCallback callback) {
        post("plan/todayPlan", params, callback);
    }

    public static void fetchProgramDetail(Map<String, ?> params, ApiCallback callback) {
        post("plan/getPlanDetail", params, callback);
    }

    // ---- ranks and devices ----

    public static void getRankDeviceList(Map<String, ?> params, ApiCallback callback) {
        post("dobyget/getDeviceType", params, callback);
    }

    /**
     * getRankList and requestRank both post to record/getUserRank.
     */
    public static void getRankList(Map<String, ?> params, ApiCallback callback) {
        post("record/getUserRank", params, callback);
    }

    public static void requestRank(Map<String, ?> params, ApiCallback callback) {
        post("record/getUserRank", params, callback);
    }

    public static void getDeviceInfo(String model, ApiCallback callback) {
        // Map.of throws on a null value, so model goes through String.valueOf first; a null model
        // is sent as the text "null".
        post("device/getDeviceInfo", Map.of("model", String.valueOf(model)), callback);
    }

    /**
     * queryDeviceInfo and queryDevice are plain aliases of getDeviceInfo.
     */
    public static void queryDeviceInfo(String model, ApiCallback callback) {
        getDeviceInfo(model, callback);
    }

    public static void queryDevice(String model, ApiCallback callback) {
        getDeviceInfo(model, callback);
    }

    // ---- records ----

    public static void uploadSportData(Map<String, ?> params, ApiCallback callback) {
        // uploadSportData, uploadSportResult, uploadRunRecord and saveFinishRecord all post to
        // record/saveRecord; only their params differ.
        post("record/saveRecord", params, callback);
    }

    public static void uploadSportResult(Map<String, ?> params, ApiCallback callback) {
        post("record/saveRecord", params, callback);
    }

    public static void uploadRunRecord(Map<String, ?> params, ApiCallback callback) {
        post("record/saveRecord", params, callback);
    }

    public static void saveFinishRecord(Map<String, ?> params, ApiCallback callback) {
        post("record/saveRecord", params, callback);
    }

    /**
     * getSportData and getRecordPage share record/getRecordDataNewPage2.
     */
    public static void getSportData(Map<String, ?> params, ApiCallback callback) {
        post("record/getRecordDataNewPage2", params, callback);
    }

    public static void getRecordPage(Map<String, ?> params, ApiCallback callback) {
        post("record/getRecordDataNewPage2", params, callback);
    }

    public static void getRecordCount(Map<String, ?> params, ApiCallback callback) {
        post("record/getSportsType", params, callback);
    }

    public static void getLineData(Map<String, ?> params, ApiCallback callback) {
        post("record/getRecordDataNew1", params, callback);
    }

    public static void deleteRecord(Map<String, ?> params, ApiCallback callback) {
        post("record/delRecord", params, callback);
    }

    /**
     * getSportRecord and requestRecordDetail share record/getRecordDetail3.
     */
    public static void getSportRecord(Map<String, ?> params, ApiCallback callback) {
        post("record/getRecordDetail3", params, callback);
    }

    public static void requestRecordDetail(Map<String, ?> params, ApiCallback callback) {
        post("record/getRecordDetail3", params, callback);
    }

    // ---- courses, programs and routes ----

    public static void loadCourseList(Map<String, ?> params, ApiCallback callback) {
        post("course/getCourseList", params, callback);
    }

    public static void getMyCourseList(Map<String, ?> params, ApiCallback callback) {
        post("course/getMyCourse", params, callback);
    }

    public static void getCourseDetail(Map<String, ?> params, ApiCallback callback) {
        post("course/getCourseDetail", params, callback);
    }

    public static void getVideoCourseDetail(Map<String, ?> params, ApiCallback callback) {
        post("course/getNaturalSceneryDetail", params, callback);
    }

    public static void removeCourse(Map<String, ?> params, ApiCallback callback) {
        post("course/removeCourse", params, callback);
    }

    public static void getPrograms(Map<String, ?> params, ApiCallback callback) {
        post("maproute/getModelList", params, callback);
    }

    public static void getProgramList(Map<String, ?> params, ApiCallback callback) {
        post("maproute/getModelIndex", params, callback);
    }

    /**
     * getProgramDetail reads maproute/getModelDetail, while requestProgramDetail and
     * getCustomProgram both read getDefinedModelDetail.
     */
    public static void getProgramDetail(Map<String, ?> params, ApiCallback callback) {
        post("maproute/getModelDetail", params, callback);
    }

    public static void requestProgramDetail(Map<String, ?> params, ApiCallback callback) {
        post("maproute/getDefinedModelDetail", params, callback);
    }

    public static void requestCustomProgramList(Map<String, ?> params, ApiCallback callback) {
        post("maproute/getDefinedModelList", params, callback);
    }

    public static void getCustomProgram(Map<String, ?> params, ApiCallback callback) {
        post("maproute/getDefinedModelDetail", params, callback);
    }

    /**
     * addProgram and updateProgram use separate endpoints, one to add a user-defined model and one
     * to edit it.
     */
    public static void addProgram(Map<String, ?> params, ApiCallback callback) {
        post("maproute/addUserDefinedModel", params, callback);
    }

    public static void updateProgram(Map<String, ?> params, ApiCallback callback) {
        post("maproute/editUserDefinedModel", params, callback);
    }

    /**
     * Popular routes use the getHotRoute endpoints, the user's own routes use getMapModel, and
     * submitRoute posts to createMapModel.
     */
    public static void requestPopularRoutes(Map<String, ?> params, ApiCallback callback) {
        post("maproute/getHotRouteList", params, callback);
    }

    public static void requestPopularRouteDetail(Map<String, ?> params, ApiCallback callback) {
        post("maproute/getHotRouteDetail", params, callback);
    }

    public static void requestMyRoutes(Map<String, ?> params, ApiCallback callback) {
        post("maproute/getMapModelList", params, callback);
    }

    public static void requestMyRouteDetail(Map<String, ?> params, ApiCallback callback) {
        post("maproute/getMapModelDetail", params, callback);
    }

    public static void submitRoute(Map<String, ?> params, ApiCallback callback) {
        post("maproute/createMapModel", params, callback);
    }
}
