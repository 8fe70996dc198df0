/*
 * Declares the Retrofit endpoints of the sport backend: articles, courses, training plans, map
 * routes and user-defined models, lookups, user accounts, exercise records, rankings, file upload
 * and download. Each method maps one relative path to a POST, or in one case a GET, and returns
 * the raw ResponseBody inside an RxJava Flowable, so callers parse the payload themselves. With
 * the RxJava2 call adapter, a request runs only when its Flowable is subscribed. Most calls pass
 * their arguments as a string map in the URL query; a few send form fields or multipart parts
 * instead.
 */
package api.config;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Relative paths here carry no leading slash, so Retrofit resolves them under the path of the
 * configured base URL rather than at its host root.
 */
public interface ApiService {

    @POST("article/getArticleIndex")
    Flowable<ResponseBody> getArticleIndex(
            @QueryMap Map<String, String> parameters
    );

    @POST("article/getArticleList")
    Flowable<ResponseBody> getArticleList(
            @QueryMap Map<String, String> parameters
    );

    @POST("article/getArticleBanner")
    Flowable<ResponseBody> getArticleBanner(
            @QueryMap Map<String, String> parameters
    );

    @POST("course/getCourseList")
    Flowable<ResponseBody> getCourseList(
            @QueryMap Map<String, String> parameters
    );

    @POST("course/getMyCourse")
    Flowable<ResponseBody> getMyCourse(
            @QueryMap Map<String, String> parameters
    );

    @POST("course/getCourseDetail")
    Flowable<ResponseBody> getCourseDetail(
            @QueryMap Map<String, String> parameters
    );

    @POST("course/addCourse")
    Flowable<ResponseBody> addCourse(
            @QueryMap Map<String, String> parameters
    );

    @POST("course/removeCourse")
    Flowable<ResponseBody> removeCourse(
            @QueryMap Map<String, String> parameters
    );

    @POST("plan/getPlanList")
    Flowable<ResponseBody> getPlanList(
            @QueryMap Map<String, String> parameters
    );

    @POST("plan/selectPlanLevel")
    Flowable<ResponseBody> selectPlanLevel(
            @QueryMap Map<String, String> parameters
    );

    @POST("plan/getMyPlan")
    Flowable<ResponseBody> getMyPlan(
            @QueryMap Map<String, String> parameters
    );

    @POST("plan/getPlanDetail")
    Flowable<ResponseBody> getPlanDetail(
            @QueryMap Map<String, String> parameters
    );

    @POST("plan/doMakePlan")
    Flowable<ResponseBody> makePlan(
            @QueryMap Map<String, String> parameters
    );

    @POST("plan/selectPlan")
    Flowable<ResponseBody> selectPlan(
            @QueryMap Map<String, String> parameters
    );

    @POST("plan/revokePlan")
    Flowable<ResponseBody> revokePlan(
            @QueryMap Map<String, String> parameters
    );

    @POST("plan/todayPlan")
    Flowable<ResponseBody> getTodayPlan(
            @QueryMap Map<String, String> parameters
    );

    /**
     * The trailing slash stays in the path, so the request goes to maproute/getModelIndex/ exactly
     * as written.
     */
    @POST("maproute/getModelIndex/")
    Flowable<ResponseBody> getModelIndex(
            @QueryMap Map<String, String> parameters
    );

    @POST("maproute/getHotRouteList")
    Flowable<ResponseBody> getHotRouteList(
            @QueryMap Map<String, String> parameters
    );

    @POST("maproute/getHotRouteDetail")
    Flowable<ResponseBody> getHotRouteDetail(
            @QueryMap Map<String, String> parameters
    );

    @POST("maproute/getModelList")
    Flowable<ResponseBody> getModelList(
            @QueryMap Map<String, String> parameters
    );

    @POST("maproute/getModelDetail")
    Flowable<ResponseBody> getModelDetail(
            @QueryMap Map<String, String> parameters
    );

    @POST("maproute/getMapModelDetail")
    Flowable<ResponseBody> getMapModelDetail(
            @QueryMap Map<String, String> parameters
    );

    @POST("maproute/getMapModelList")
    Flowable<ResponseBody> getMapModelList(
            @QueryMap Map<String, String> parameters
    );

    @FormUrlEncoded
    @POST("maproute/createMapModel/")
    Flowable<ResponseBody> createMapModel(
            @FieldMap Map<String, Object> parameters
    );

    @POST("maproute/addUserDefinedModel")
    Flowable<ResponseBody> addUserDefinedModel(
            @QueryMap Map<String, String> parameters
    );

    @POST("maproute/editUserDefinedModel")
    Flowable<ResponseBody> editUserDefinedModel(
            @QueryMap Map<String, String> parameters
    );

    @POST("maproute/getDefinedModelList")
    Flowable<ResponseBody> getDefinedModelList(
            @QueryMap Map<String, String> parameters
    );

    @POST("maproute/getDefinedModelDetail")
    Flowable<ResponseBody> getDefinedModelDetail(
            @QueryMap Map<String, String> parameters
    );

    @POST("maproute/delMapModel")
    Flowable<ResponseBody> deleteMapModel(
            @QueryMap Map<String, String> parameters
    );

    @POST("maproute/delUserDefinedModel")
    Flowable<ResponseBody> deleteUserDefinedModel(
            @QueryMap Map<String, String> parameters
    );

    /**
     * The dobyget lookups are still sent as POST and carry their arguments in the query string.
     */
    @POST("dobyget/getDeviceType")
    Flowable<ResponseBody> getDeviceType(
            @QueryMap Map<String, String> parameters
    );

    @POST("dobyget/getDisease")
    Flowable<ResponseBody> getDisease(
            @QueryMap Map<String, String> parameters
    );

    @POST("user/register")
    Flowable<ResponseBody> register(
            @QueryMap Map<String, String> parameters
    );

    @POST("user/regByAccount")
    Flowable<ResponseBody> registerByAccount(
            @QueryMap Map<String, String> parameters
    );

    /**
     * Login sends its fields in the form body, unlike most other user calls here, which put theirs
     * in the query string.
     */
    @FormUrlEncoded
    @POST("user/login")
    Flowable<ResponseBody> login(
            @FieldMap Map<String, String> parameters
    );

    @POST("user/thirdPartyLogin")
    Flowable<ResponseBody> thirdPartyLogin(
            @QueryMap Map<String, String> parameters
    );

    @POST("user/getUserInfo")
    Flowable<ResponseBody> getUserInfo(
            @QueryMap Map<String, String> parameters
    );

    @POST("user/saveUserInfo")
    Flowable<ResponseBody> saveUserInfo(
            @QueryMap Map<String, String> parameters
    );

    @POST("user/bindEmailOrPhone")
    Flowable<ResponseBody> bindEmailOrPhone(
            @QueryMap Map<String, String> parameters
    );

    @POST("user/setPassword")
    Flowable<ResponseBody> setPassword(
            @QueryMap Map<String, String> parameters
    );

    @POST("user/resetPassword")
    Flowable<ResponseBody> resetPassword(
            @QueryMap Map<String, String> parameters
    );

    @POST("user/setUserPreference")
    Flowable<ResponseBody> setUserPreference(
            @QueryMap Map<String, String> parameters
    );

    @POST("user/verify")
    Flowable<ResponseBody> verifyUser(
            @QueryMap Map<String, String> parameters
    );

    @POST("user/checkPhoneOrEmail")
    Flowable<ResponseBody> checkPhoneOrEmail(
            @QueryMap Map<String, String> parameters
    );

    /**
     * getSportsType sits under the record path, not under user, even though it is declared among
     * the user calls.
     */
    @POST("record/getSportsType")
    Flowable<ResponseBody> getSportsType(
            @QueryMap Map<String, String> parameters
    );

    /**
     * saveUserSettings and saveUserProfile both post to the same user/saveUserInfo path as
     * saveUserInfo; only the map contents the caller builds tell them apart.
     */
    @POST("user/saveUserInfo")
    Flowable<ResponseBody> saveUserSettings(
            @QueryMap Map<String, String> parameters
    );

    @POST("user/saveUserInfo")
    Flowable<ResponseBody> saveUserProfile(
            @QueryMap Map<String, String> parameters
    );

    /**
     * Multipart upload: each MultipartBody.Part in the list becomes one part of the request body,
     * so the caller sets each part's name and content type.
     */
    @Multipart
    @POST("ajax/upload")
    Flowable<ResponseBody> uploadFiles(
            @Part List<MultipartBody.Part> parts
    );

    @Multipart
    @POST("ajax/saveuserimage")
    Flowable<ResponseBody> uploadUserImage(
            @Part List<MultipartBody.Part> parts
    );

    @GET
    @Streaming
    Flowable<ResponseBody> downloadFile(
            @Url String url
    );

    /**
     * Record upload uses a form body with Object values, the same encoding as createMapModel.
     */
    @FormUrlEncoded
    @POST("record/saveRecord")
    Flowable<ResponseBody> saveRecord(
            @FieldMap Map<String, Object> parameters
    );



    @POST("record/getRecordDataNew1")
    Flowable<ResponseBody> getRecordDataNew1(
            @QueryMap Map<String, String> parameters
    );



    @POST("record/getRecordDataNewPage2")
    Flowable<ResponseBody> getRecordDataNewPage2(
            @QueryMap Map<String, String> parameters
    );

    @POST("record/getRecordDetail2")
    Flowable<ResponseBody> getRecordDetail2(
            @QueryMap Map<String, String> parameters
    );

    @POST("record/delRecord")
    Flowable<ResponseBody> deleteRecord(
            @QueryMap Map<String, String> parameters
    );

    /**
     * This is the only endpoint taking a single named query parameter; Retrofit leaves a null
     * device out of the query rather than sending it.
     */
    @POST("device/getDeviceInfo")
    Flowable<ResponseBody> getDeviceInfo(
            @Query("device") String device
    );

    @POST("record/getRandomUserRank")
    Flowable<ResponseBody> getRandomUserRank(
            @QueryMap Map<String, String> parameters
    );

    @POST("record/getUserRank")
    Flowable<ResponseBody> getUserRank(
            @QueryMap Map<String, String> parameters
    );

    @POST("course/getNaturalScenery1")
    Flowable<ResponseBody> getNaturalScenery1(
            @QueryMap Map<String, String> parameters
    );

    @POST("course/getNaturalSceneryDetail")
    Flowable<ResponseBody> getNaturalSceneryDetail(
            @QueryMap Map<String, String> parameters
    );
}
