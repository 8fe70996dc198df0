/*
 * Static entry points for the app's server calls. Each method takes request parameters and a
 * subscriber, asks the shared HttpClient singleton for its ApiService and builds the matching
 * Flowable. It hands both to subscribe2, which runs the request on an IO thread and delivers the
 * ResponseBody to the subscriber on the main thread. No method returns a result or keeps state, so
 * results and failures reach the caller only through the subscriber. Only submitFile and
 * submitBitmap do more than forward: they first build multipart parts from a file on disk or from
 * a bitmap, then upload them.
 */
package api.request;

import android.graphics.Bitmap;

import app.prefs.PrefsHelper;
import api.config.ApiService;
import net.garrobex.HttpClient;
import app.util.BitmapUtil;

import io.reactivex.Flowable;
import io.reactivex.subscribers.DisposableSubscriber;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Holds no fields, so every call goes through getApi and the singleton. A Flowable built here is
 * not sent until subscribe2 subscribes to it.
 */
public class ApiHelper {


    /**
     * Pattern shared by most methods below: look up the ApiService, build the call's Flowable,
     * subscribe. The map is handed over as is, so its keys and values must already match what the
     * ApiService method of the same name expects.
     */
    public static void getUserRank(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().getUserRank(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    public static void getMapModelDetail(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().getMapModelDetail(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    public static void getMapModelList(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().getMapModelList(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    public static void getUserInfo(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().getUserInfo(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    public static void getMyCourse(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().getMyCourse(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    public static void getNaturalSceneryDetail(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().getNaturalSceneryDetail(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    public static void getNaturalScenery1(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().getNaturalScenery1(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    public static void getModelList(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().getModelList(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    public static void getRandomUserRank(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().getRandomUserRank(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    /**
     * Same ApiService call as getDataRecord further down; both pass the map unchanged to
     * getRecordDataNew1.
     */
    public static void getRecordDataNew1(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().getRecordDataNew1(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    public static void getRecordDataNewPage2(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().getRecordDataNewPage2(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    public static void getSportsType(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().getSportsType(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    /**
     * Also reached through updateUserInfo, which calls the same ApiService method.
     */
    public static void saveUserInfo(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().saveUserInfo(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }
    /**
     * Uses its own ApiService method, saveUserProfile, not the saveUserInfo call that saveUserInfo
     * and updateUserInfo share.
     */
    public static void saveUserProfile(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {
        Flowable<ResponseBody> flowable = getApi().saveUserProfile(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    /**
     * Goes through getApi().saveUserInfo, so updateUserInfo and saveUserInfo send the same request
     * for the same map.
     */
    public static void updateUserInfo(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().saveUserInfo(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    public static void getMyPlan(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().getMyPlan(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    public static void removeCourse(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().removeCourse(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    /**
     * Uploads the image at path together with the stored uid as multipart parts through
     * uploadUserImage. The media type comes only from substrings of the file name, never from the
     * file's content.
     */
    public static void submitFile(String path, DisposableSubscriber<ResponseBody> observer) {
        File file = new File(path);
        // The uid is read from preferences at call time and sent as a plain form field ahead of
        // the file part, so it carries whatever uid is stored when this runs.
        String string2 = PrefsHelper.getString2("uid");
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("uid", string2);
        // Media type selection, traced: "a.png" ends as image/png and "a.jpg" as image/jpg.
        // "a.jpeg" does not contain "jpg", so the else below sets png before the jpeg check sets
        // image/jpeg. Any other name, such as "a.gif" or mixed-case "a.Jpg", ends as image/png.
        String mdeiaType = null;
        if (file.getName().contains("png") || file.getName().contains("PNG")) {
            mdeiaType="image/png";
        }
        // This if/else assigns on every path, so after it the type is image/jpg for names
        // containing jpg or JPG and image/png for all others.
        if (file.getName().contains("jpg") || file.getName().contains("JPG")) {
            mdeiaType="image/jpg";
        } else {
            mdeiaType="image/png";
        }
            // Checked last, so a name containing jpeg or JPEG ends as image/jpeg whatever the
            // earlier checks chose.
            if (file.getName().contains("jpeg") || file.getName().contains("JPEG"))
                mdeiaType="image/jpeg";

        // OkHttp reads the file only when the body is written during the request. A missing or
        // unreadable file therefore fails on the IO thread and reaches the subscriber's onError
        // instead of throwing here.
        RequestBody requestBody1 = RequestBody.create(MediaType.parse(mdeiaType), file);
        builder.addFormDataPart("file",file.getName(),requestBody1);
        // Only the part list leaves this method; the built body, with its form type and boundary,
        // is dropped, so the upload's encoding is set by uploadUserImage.
        List<MultipartBody.Part> parts = builder.build().parts();

        Flowable<ResponseBody> flowable = getApi().uploadUserImage(parts);

        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    /**
     * The request goes to ApiService.getDefinedModelList, a name that differs from this wrapper's.
     */
    public static void requestCustomProgramList(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().getDefinedModelList(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    public static void setUserPreference(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().setUserPreference(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    public static void getTodayPlan(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().getTodayPlan(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    /**
     * Saves the bitmap path to a file through BitmapUtil and uploads it as a single part named
     * file through uploadFiles. Unlike submitFile, it adds no uid part and always labels the
     * content image/jpeg, whatever the file name.
     */
    public static void submitBitmap(Bitmap path, DisposableSubscriber<ResponseBody> observer) {
        // BitmapUtil.saveToFile runs on the calling thread, before subscribe2 moves the work to
        // the IO scheduler.
        File file = BitmapUtil.saveToFile(path);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        RequestBody requestBody1 = RequestBody.create(MediaType.parse("image/jpeg"), file);
        builder.addFormDataPart("file", file.getName(), requestBody1);
        List<MultipartBody.Part> parts = builder.build().parts();
        Flowable<ResponseBody> flowable = getApi().uploadFiles(parts);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    /**
     * Takes Map<String, Object>, unlike most wrappers, so values need not be strings; how they are
     * sent is up to ApiService.saveRecord.
     */
    public static void saveRecord(Map<String, Object> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().saveRecord(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    public static void getArticleIndex(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {


        Flowable<ResponseBody> flowable = getApi().getArticleIndex(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    public static void verifyUser(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().verifyUser(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    public static void addCourse(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().addCourse(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    public static void addUserDefinedModel(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().addUserDefinedModel(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }
    public static void bindEmailOrPhone(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().bindEmailOrPhone(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    public static void checkPhoneOrEmail(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().checkPhoneOrEmail(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    public static void selectPlan(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().selectPlan(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    public static void selectPlanLevel(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().selectPlanLevel(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    /**
     * Besides saveRecord, the other method taking an Object-valued map; its values pass untouched
     * to ApiService.createMapModel.
     */
    public static void createMapModel(Map<String, Object> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().createMapModel(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    public static void makePlan(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().makePlan(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    public static void deleteMapModel(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().deleteMapModel(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    public static void deleteRecord(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().deleteRecord(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    public static void deleteUserDefinedModel(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().deleteUserDefinedModel(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    public static void revokePlan(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().revokePlan(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    public static void editUserDefinedModel(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().editUserDefinedModel(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    public static void getModelIndex(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().getModelIndex(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    public static void getArticleBanner(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().getArticleBanner(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }
    public static void getArticleList(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().getArticleList(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    public static void getCourseDetail(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().getCourseDetail(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    public static void getCourseList(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().getCourseList(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    /**
     * Calls getRecordDataNew1 on ApiService, the same call the getRecordDataNew1 wrapper above
     * makes, so for the same map the two send the same request.
     */
    public static void getDataRecord(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().getRecordDataNew1(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    /**
     * Takes a single String, not a map, and passes it to ApiService.getDeviceInfo, so the string
     * must already be in the form that method expects.
     */
    public static void sendRaw(String map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().getDeviceInfo(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    public static void getDeviceType(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().getDeviceType(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    public static void getDisease(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().getDisease(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    public static void getHotRouteDetail(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().getHotRouteDetail(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }

    public static void getHotRouteList(Map<String, String> map, DisposableSubscriber<ResponseBody> observer) {

        Flowable<ResponseBody> flowable = getApi().getHotRouteList(map);
        HttpClient.getInstance().subscribe2(flowable, observer);
    }


    /**
     * Always returns the one ApiService created with the HttpClient singleton, so the first
     * HttpClient.getInstance call anywhere also builds the OkHttp client and Retrofit.
     */
    public static ApiService getApi() {
        return HttpClient.getInstance().getApiService();
    }
}
