package api.config;

import c.a.l;

import f.e0;
import f.x;

import java.util.List;
import java.util.Map;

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

public interface ApiService {

    @POST("article/getArticleIndex")
    l<e0> getArticleIndex(
            @QueryMap Map<String, String> parameters
    );

    @POST("article/getArticleList")
    l<e0> getArticleList(
            @QueryMap Map<String, String> parameters
    );

    @POST("article/getArticleBanner")
    l<e0> getArticleBanner(
            @QueryMap Map<String, String> parameters
    );

    @POST("course/getCourseList")
    l<e0> getCourseList(
            @QueryMap Map<String, String> parameters
    );

    @POST("course/getMyCourse")
    l<e0> getMyCourse(
            @QueryMap Map<String, String> parameters
    );

    @POST("course/getCourseDetail")
    l<e0> getCourseDetail(
            @QueryMap Map<String, String> parameters
    );

    @POST("course/addCourse")
    l<e0> addCourse(
            @QueryMap Map<String, String> parameters
    );

    @POST("course/removeCourse")
    l<e0> removeCourse(
            @QueryMap Map<String, String> parameters
    );

    @POST("plan/getPlanList")
    l<e0> getPlanList(
            @QueryMap Map<String, String> parameters
    );

    @POST("plan/selectPlanLevel")
    l<e0> selectPlanLevel(
            @QueryMap Map<String, String> parameters
    );

    @POST("plan/getMyPlan")
    l<e0> getMyPlan(
            @QueryMap Map<String, String> parameters
    );

    @POST("plan/getPlanDetail")
    l<e0> getPlanDetail(
            @QueryMap Map<String, String> parameters
    );

    @POST("plan/doMakePlan")
    l<e0> makePlan(
            @QueryMap Map<String, String> parameters
    );

    @POST("plan/selectPlan")
    l<e0> selectPlan(
            @QueryMap Map<String, String> parameters
    );

    @POST("plan/revokePlan")
    l<e0> revokePlan(
            @QueryMap Map<String, String> parameters
    );

    @POST("plan/todayPlan")
    l<e0> getTodayPlan(
            @QueryMap Map<String, String> parameters
    );

    /**
     * The trailing slash is part of the path and is sent as written. Dropping it changes the
     * requested URL.
     */
    @POST("maproute/getModelIndex/")
    l<e0> getModelIndex(
            @QueryMap Map<String, String> parameters
    );

    @POST("maproute/getHotRouteList")
    l<e0> getHotRouteList(
            @QueryMap Map<String, String> parameters
    );

    @POST("maproute/getHotRouteDetail")
    l<e0> getHotRouteDetail(
            @QueryMap Map<String, String> parameters
    );

    @POST("maproute/getModelList")
    l<e0> getModelList(
            @QueryMap Map<String, String> parameters
    );

    @POST("maproute/getModelDetail")
    l<e0> getModelDetail(
            @QueryMap Map<String, String> parameters
    );

    @POST("maproute/getMapModelDetail")
    l<e0> getMapModelDetail(
            @QueryMap Map<String, String> parameters
    );

    @POST("maproute/getMapModelList")
    l<e0> getMapModelList(
            @QueryMap Map<String, String> parameters
    );

    /**
     * Form-encoded. The map entries go in the request body and Object values are converted to
     * strings. A null key or value makes Retrofit throw.
     */
    @FormUrlEncoded
    @POST("maproute/createMapModel/")
    l<e0> createMapModel(
            @FieldMap Map<String, Object> parameters
    );

    @POST("maproute/addUserDefinedModel")
    l<e0> addUserDefinedModel(
            @QueryMap Map<String, String> parameters
    );

    @POST("maproute/editUserDefinedModel")
    l<e0> editUserDefinedModel(
            @QueryMap Map<String, String> parameters
    );

    @POST("maproute/getDefinedModelList")
    l<e0> getDefinedModelList(
            @QueryMap Map<String, String> parameters
    );

    @POST("maproute/getDefinedModelDetail")
    l<e0> getDefinedModelDetail(
            @QueryMap Map<String, String> parameters
    );

    @POST("maproute/delMapModel")
    l<e0> deleteMapModel(
            @QueryMap Map<String, String> parameters
    );

    @POST("maproute/delUserDefinedModel")
    l<e0> deleteUserDefinedModel(
            @QueryMap Map<String, String> parameters
    );

    @POST("dobyget/getDeviceType")
    l<e0> getDeviceType(
            @QueryMap Map<String, String> parameters
    );

    @POST("dobyget/getDisease")
    l<e0> getDisease(
            @QueryMap Map<String, String> parameters
    );

    @POST("user/register")
    l<e0> register(
            @QueryMap Map<String, String> parameters
    );

    @POST("user/regByAccount")
    l<e0> registerByAccount(
            @QueryMap Map<String, String> parameters
    );

    @POST("user/login")
    l<e0> login(
            @QueryMap Map<String, String> parameters
    );

    @POST("user/thirdPartyLogin")
    l<e0> thirdPartyLogin(
            @QueryMap Map<String, String> parameters
    );

    @POST("user/getUserInfo")
    l<e0> getUserInfo(
            @QueryMap Map<String, String> parameters
    );

    /**
     * user/saveUserInfo is also used by saveUserSettings and saveUserProfile. Changing this path
     * does not move those two.
     */
    @POST("user/saveUserInfo")
    l<e0> saveUserInfo(
            @QueryMap Map<String, String> parameters
    );

    @POST("user/bindEmailOrPhone")
    l<e0> bindEmailOrPhone(
            @QueryMap Map<String, String> parameters
    );

    @POST("user/setPassword")
    l<e0> setPassword(
            @QueryMap Map<String, String> parameters
    );

    @POST("user/resetPassword")
    l<e0> resetPassword(
            @QueryMap Map<String, String> parameters
    );

    @POST("user/setUserPreference")
    l<e0> setUserPreference(
            @QueryMap Map<String, String> parameters
    );

    @POST("user/verify")
    l<e0> verifyUser(
            @QueryMap Map<String, String> parameters
    );

    @POST("user/checkPhoneOrEmail")
    l<e0> checkPhoneOrEmail(
            @QueryMap Map<String, String> parameters
    );

    @POST("record/getSportsType")
    l<e0> getSportsType(
            @QueryMap Map<String, String> parameters
    );

    /**
     * Same endpoint as saveUserInfo. Only the method name differs.
     */
    @POST("user/saveUserInfo")
    l<e0> saveUserSettings(
            @QueryMap Map<String, String> parameters
    );

    @POST("user/saveUserInfo")
    l<e0> saveUserProfile(
            @QueryMap Map<String, String> parameters
    );

    /**
     * Each element of the list is sent as its own multipart part.
     */
    @Multipart
    @POST("ajax/upload")
    l<e0> uploadFiles(
            @Part List<x.b> parts
    );

    @Multipart
    @POST("ajax/saveuserimage")
    l<e0> uploadUserImage(
            @Part List<x.b> parts
    );

    @GET
    @Streaming
    l<e0> downloadFile(
            @Url String url
    );

    /**
     * Form-encoded like createMapModel, so the parameters travel in the body rather than the
     * query.
     */
    @FormUrlEncoded
    @POST("record/saveRecord")
    l<e0> saveRecord(
            @FieldMap Map<String, Object> parameters
    );



    @POST("record/getRecordDataNew1")
    l<e0> getRecordDataNew1(
            @QueryMap Map<String, String> parameters
    );



    @POST("record/getRecordDataNewPage2")
    l<e0> getRecordDataNewPage2(
            @QueryMap Map<String, String> parameters
    );

    @POST("record/getRecordDetail2")
    l<e0> getRecordDetail2(
            @QueryMap Map<String, String> parameters
    );

    @POST("record/delRecord")
    l<e0> deleteRecord(
            @QueryMap Map<String, String> parameters
    );

    /**
     * Sends a single query parameter named device. Retrofit omits the parameter when the value is
     * null.
     */
    @POST("device/getDeviceInfo")
    l<e0> getDeviceInfo(
            @Query("device") String device
    );

    @POST("record/getRandomUserRank")
    l<e0> getRandomUserRank(
            @QueryMap Map<String, String> parameters
    );

    @POST("record/getUserRank")
    l<e0> getUserRank(
            @QueryMap Map<String, String> parameters
    );

    @POST("course/getNaturalScenery1")
    l<e0> getNaturalScenery1(
            @QueryMap Map<String, String> parameters
    );

    @POST("course/getNaturalSceneryDetail")
    l<e0> getNaturalSceneryDetail(
            @QueryMap Map<String, String> parameters
    );
}
