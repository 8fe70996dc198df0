package com.xm.landavio.api

import com.xm.landavio.data.device.FSDeviceInformation
import com.xm.landavio.data.device.FSRopeGradeData
import com.xm.landavio.data.discover.FSArticleItem
import com.xm.landavio.data.discover.FSDiscoverArticleData
import com.xm.landavio.data.discover.FSDiscoverBanner
import com.xm.landavio.data.home.FSSportHomeData
import com.xm.landavio.data.login.FSCheckUserData
import com.xm.landavio.data.login.RegisterData
import com.xm.landavio.data.login.VerificationData
import com.xm.landavio.data.map.FSRouteDetailData
import com.xm.landavio.data.plan.FSCustomerPlanData
import com.xm.landavio.data.plan.FSCustomerPlanItemData
import com.xm.landavio.data.plan.FSMyPlanData
import com.xm.landavio.data.plan.FSMyPlanDetailData
import com.xm.landavio.data.program.FSAllProgramData
import com.xm.landavio.data.program.FSAnyData
import com.xm.landavio.data.program.FSMapRouteData
import com.xm.landavio.data.program.FSMyRouteData
import com.xm.landavio.data.program.FSProgramModelData
import com.xm.landavio.data.program.FSSmartProgramDetailData
import com.xm.landavio.data.program.FSSmartProgramModeData
import com.xm.landavio.data.program.FSTodayPlanDetailData
import com.xm.landavio.data.record.FSRecordAllItems
import com.xm.landavio.data.record.FSRecordDetail
import com.xm.landavio.data.record.FSRecordHistory
import com.xm.landavio.data.record.FSSaveRecordData
import com.xm.landavio.data.user.FSIconAvatar
import com.xm.landavio.data.user.FSRankType
import com.xm.landavio.data.user.FSRankUser
import com.xm.landavio.data.user.FSUserInformation
import com.xm.landavio.data.user.FSUserRandomRank
import com.xm.landavio.data.video.FSCourseVideoDetail
import com.xm.landavio.data.video.FSMusicBg
import com.xm.landavio.data.video.FSNaturalVideoDetail
import com.xm.landavio.data.video.FSVideoItemDetail
import com.xm.landavio.data.video.FSVoiceControl
import com.xm.landavio.data.workout.FSWkGuideVoiceData
import com.xm.landavio.data.workout.FSWorkoutListData
import com.xm.landavio.model.ApiResponse

import com.landavio.lib.utils.NetConnect
import okhttp3.MultipartBody

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiService {
    /**
     * The path differs from the method name, so match this call to server logs by its path. It
     * takes no parameters and sends a bare POST.
     */
    @POST("dobyget/getDeviceType")
    suspend fun rankType(): ApiResponse<MutableList<FSRankType>>

    /**
     * 获取随机用户头像及用时榜单
     * @param type 运动类型 [BIKE;RUNNING;TREADMMIL;ELLIPSE;ROWER;SM;W30;BLUETOOTH_BACK]
     */
    @POST("record/getRandomUserRank")
    suspend fun getRandomUserRank(@Query("type") type: String): ApiResponse<MutableList<FSUserRandomRank>?>

    //获取热门模块列表
    @POST("maproute/getHotRouteList")
    suspend fun getHotRouteList(@Query("start") start: String): ApiResponse<MutableList<FSMapRouteData>>

    //获取热门模块详情
    @POST("maproute/getHotRouteDetail")
    suspend fun getHotRouteDetail(@Query("mid") mid: String): ApiResponse<FSRouteDetailData>

    //添加模块
    @FormUrlEncoded
    @POST("maproute/createMapModel")
    suspend fun createMapModelForMap(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): ApiResponse<FSRouteDetailData>

    /**
     * 获取当前用户正在进行的计划列表
     */
    @POST("plan/getMyPlan")
    suspend fun getMyPlan(): ApiResponse<MutableList<FSMyPlanData>>

    /**
     * 获取当前计划详情
     */
    @POST("plan/getPlanDetail")
    suspend fun getMyPlanDetail(@Query("mid") mid: String): ApiResponse<FSMyPlanDetailData>

    /**
     * 打卡，完成运动
     * @param sportstype BIKE骑行 TREADMILL跑步 SM SM机 ELLIPSE 椭圆机
     * @param freetime 有氧运动时间，单位秒
     * @param runtime 跑步时间，单位秒
     * @param distance 运动距离
     * @param calories 消耗热量
     * @param gid / 计划 id 如果是计划过来的就需要传
     * @param device 设备 如：FSBPDDS037/bike
     * @param serial 设备serial
     * @param m_name 模块名称
     * @param mid 模块mid
     * @param create_time 运动时间
     * @param model_id 模块id
     * @param model_type 模块类型 0是模块 1是 AI 课程 2是 AI 定制 3是视频
     * @param averageSpeed 平均速度
     * @param averagePace 平均配速
     * @param averageStep 平均步数
     * @param maxResistance 最大阻力
     * @param maxSlope 最大坡度
     * @param heartRare 心率，多用户心率集合（跑步：心率+手环）
     * @param speedArr 运动过程中每 10 秒，连续的速度集合，例：[10, 12, 10.3, 15,8]
     * @param paceArr 运动过程中每 10 秒，连续的配速集合，例：[10, 12, 10.3, 15,8]
     * @param slopeArr 电脑坡度值集合，如： [10,5,3]
     * @param stepArr 运动过程中每 10 秒，连续的步数集合，例:[10,12,11]
     * @param fastestPace 最快配速，一个数值
     * @param slowestPace 最慢配速，一个数值
     * @param lineArr 路线集合，经纬度集合[{lat:112.00,lng:113.22},{lat:112.00,lng:113.22}]
     * @param ropeDataArr 跳绳次数集合，例：[12,34,4,5,6]
     * @param interruptTime 中断时间（跳绳）
     * @param maxContinueSkip 最大连跳次数（跳绳）
     * @param maxFrequency 最快频率（跳绳）
     */
    @FormUrlEncoded
    @POST("record/saveRecord")
    suspend fun saveRecord(
        @Field("distance") distance: String, //用户距离
        @Field("runtime") runtime: String, //运动时间
        @Field("calories") calories: Float, //热量
        @Field("freetime") freetime: String, //有氧运动
        @Field("stepcount") stepcount: Int, //步数
        @Field("sportstype") sportstype: String, //运动类型
        @Field("device") device: String, //设备
        @Field("serial") serial: String = "0", //设备serial
        @Field("m_name") m_name: String, //课程名称
        @Field("mid") mid: String, //课程mid
        @Field("gid") gid: String, //课程gid / 计划 id
        @Field("create_time") create_time: String, //创建时间
        @Field("model_id") model_id: String, //课程id
        @Field("model_type") model_type: String, //课程类型
        @Field("averageSpeed") averageSpeed: String, //平均速度
        @Field("averagePace") averagePace: String, //平均配速
        @Field("averageStep") averageStep: String, //平均步数
        @Field("maxResistance") maxResistance: String, //最大阻力
        @Field("maxSlope") maxSlope: Int, //最大坡度
        @Field("heartRare") heartRare: String, //多用户心率集合（跑步）
        @Field("speedArr") speedArr: Any, //每10秒，连续的速度集合
        @Field("paceArr") paceArr: Any, //每10秒，连续的配速集合
        @Field("slopeArr") slopeArr: Any, //电脑坡度值集合
        @Field("stepArr") stepArr: Any, //每10秒，连续的步数集合
        @Field("fastestPace") fastestPace: Int, //最快配速
        @Field("slowestPace") slowestPace: Int, //最慢配速
        @Field("lineArr") lineArr: String, //路线集合，[{lat:112.00,lng:113.22},{lat:112.00,lng:113.22}]
        @Field("ropeDataArr") ropeDataArr: Any, //跳绳次数集合
        @Field("interruptTime") interruptTime: String, //中断时间
        @Field("maxContinueSkip") maxContinueSkip: String, //最大连跳次数
        @Field("maxFrequency") maxFrequency: String //最快频率
    ): ApiResponse<FSSaveRecordData?>

    /**
     * 获取所有模块
     */
    @POST("maproute/getModelIndex")
    suspend fun getAllProgram(@Query("dtype") dtype: String): ApiResponse<MutableList<FSAllProgramData>?>

    /**
     * 模块列表
     */
    @POST("maproute/getModelList")
    suspend fun getModelList(@Query("start") start: String): ApiResponse<MutableList<FSProgramModelData>>

    /**
     * 我的模块列表
     */
    @POST("maproute/getMapModelList")
    suspend fun getMyRouteList(@Query("start") start: String): ApiResponse<MutableList<FSMyRouteData>>

    /**
     * 模块详情
     */
    @POST("maproute/getMapModelDetail")
    suspend fun getMapModelDetail(@Query("mid") mid: String): ApiResponse<FSRouteDetailData?>

    /**
     * 一次安装设备获取APP配置信息
     * @param factory 如：LANDAVIO
     * @param model 如：Bike_Genius
     * @param type 介绍：8320=跑步机 8383=单车  8323=智能划船 8324=坐姿推胸训练器 8328=交叉训练器 8315=健身车
     */
    @POST("device/getDeviceInfo")
    suspend fun deviceInfo(
        @Query("device") device: String,
        @Query("factory") factory: String,
        @Query("model") model: String,
        @Query("type") type: String,
    ): ApiResponse<FSDeviceInformation>

    /**
     * //指导语下载列表
     * @param section_id 计划id
     */
    @POST("program/getGuideAudio")
    suspend fun getGuideAudio(
        @Query("section_id") section_id: String,
        @Query("type") type: String
    ): ApiResponse<MutableList<FSWkGuideVoiceData>?>

    /**
     * 获取首页模块
     * @param dtype 运动类型：BIKE-智能骑行，ROWER-智能划船，TREADMMIL-跑步，ELLIPSE-椭圆机，SM智能健身车
     */
    @POST("index/getListBySport1")
    suspend fun getSportHomeData(@Query("dtype") dtype: String): ApiResponse<MutableList<FSSportHomeData>?>

    /**
     * 运动记录列表 分页
     * @param type 类型 0=全部，1=骑行记录，2=跑步机记录，3=智能划船记录，4=椭圆机记录
     * @param time_type 近期、本月 0=都有，1=近期，2=本月
     * @param curdate 日期，格式：2021-09-09
     * @param start 起点，默认从0开始
     */
    @POST("record/getRecordDataNewPage2")
    suspend fun userRecordPageItem(
        @Query("type") type: String = "0",
        @Query("time_type") time_type: String = "0",
        @Query("curdate") curdate: String = "0",
        @Query("start") start: String = "0"
    ): ApiResponse<MutableList<FSRecordAllItems>?>

    /**
     * 运动记录列表histroy
     * @param type 类型 0= 全部，1=跑步机记录，2=智能划船记录，3=椭圆机计录
     * @param time_type 筛选时间： 0=全部 1=最近一周 2=最近一个月
     * @param curdate 日期 0
     */
    @POST("record/getRecordDataNew1")
    suspend fun userRecordHistory(
        @Query("type") type: String = "0",
        @Query("time_type") time_type: String = "0",
        @Query("curdate") curdate: String = "0",
    ): ApiResponse<FSRecordHistory?>

    /**
     * 运动详情
     * @param rid 运动id
     */
    @POST("record/getRecordDetail3")
    suspend fun userRecordDetail(@Query("rid") rid: String): ApiResponse<FSRecordDetail?>

    /**
     * 排名详情
     * @param type 运动类型 0=全部,1=跑步机,2=智能划船,3=椭圆机
     */
    @POST("record/getUserRank")
    suspend fun userRank(
        @Query("type") type: String = "0",
        @Query("start") start: String = "0",
        @Query("rankType") rankType: String = "1",
        @Query("isRankShow") isRankShow: String = "1"
    ): ApiResponse<FSRankUser?>

    /**
     * 程序详情
     * @param id 程序id
     */
    @POST("program/getProgramDetail")
    suspend fun getSmartProgramDetail(@Query("id") id: Int): ApiResponse<FSSmartProgramDetailData?>

    /**
     * 设备类型
     * @param dtype 1=骑行 3=跑步机 4=椭圆机 5=智能划船 8=力量训练器
     * @param level 无用
     * @param start 无用
     */
    @POST("program/getProgramList")
    suspend fun getSmartProgramList(
        @Query("dtype") dtype: String,
        @Query("level") level: String,
        @Query("start") start: String
    ): ApiResponse<MutableList<FSSmartProgramModeData>?>

    /**
     * 4.今日的计划详情
     * @param pid 计划id
     */
    @POST("plan/getPlanList")
    suspend fun getTodayPlanDetail(@Query("pid") pid: String): ApiResponse<FSTodayPlanDetailData>

    /**
     * 获取是否有计划、第一次进入计划列表
     */
    @POST("plan/selectPlan")
    suspend fun getCustomerPlayType(): ApiResponse<MutableList<FSCustomerPlanItemData>?>

    /**
     * 创建自己的计划
     * @param pid 计划id
     * @param lid 等级id
     * @param age 年龄
     * @param weight 体重
     * @param gender 性别
     * @param disease 疾病
     */
    @POST("plan/doMakePlan")
    suspend fun makeTodayPlan(
        @Query("pid") pid: String,
        @Query("lid") lid: String,
        @Query("age") age: String,
        @Query("weight") weight: String,
        @Query("height") height: String,
        @Query("gender") gender: String,
        @Query("disease") disease: String,
        @Query("weekDay") weekDay: String
    ): ApiResponse<FSCustomerPlanData>

    /**
     * 获取疾病列表
     */
    @POST("dobyget/getDisease")
    suspend fun getDiseaseList(): ApiResponse<MutableList<String>>

    /**
     * 第二次进入计划列表
     * @param pid 计划id
     */
    @POST("plan/selectPlanLevel")
    suspend fun getSelectPlanLevel(@Query("pid") pid: String): ApiResponse<MutableList<FSCustomerPlanItemData>>

    /**
     * 课程分类
     * @param dtype 课程类型 1=跑步机   3=智能划船  4=椭圆机
     * @param level 等级 level=1、2、3
     * @param start 起始位置
     */
    @POST("program/getCourseList")
    suspend fun getWorkoutList(
        @Query("dtype") dtype: String,
        @Query("level") level: String,
        @Query("start") start: String
    ): ApiResponse<MutableList<FSWorkoutListData>?>

    /**
     * 删除计划
     */
    @POST("plan/revokePlan")
    suspend fun deletePlan(
        @Query("uid") uid: Int,
        @Query("id") id: Int
    ): ApiResponse<Any>

    /**
     * 获取跳绳等级数据
     */
    @POST("record/getRopeSkipping")
    suspend fun getRopeSkipping(): ApiResponse<FSRopeGradeData?>

    /**
     * 课程分类详情
     * @param id 课程分类的ID
     */
    @POST("program/getCourseDetail")
    suspend fun getWorkoutDetail(@Query("id") id: String): ApiResponse<FSSmartProgramDetailData?>

    /**
     * 完成次数增加
     */
    @POST("program/completeInc")
    suspend fun programCompleteIncrease(
        @Query("id") id: String,
        @Query("type") type: String
    ): ApiResponse<FSAnyData>

    /**
     * 删除运动记录
     * @param uid 用户id
     * @param rid 运动id
     */
    @POST("record/delRecord")
    suspend fun deleteRecord(
        @Query("uid") uid: Int,
        @Query("rid") rid: Int?
    ): ApiResponse<Any>

    /**
     * 视频详情  课程ID
     */
    @POST("course/getCourseDetail")
    suspend fun courseDetail(@Query("cid") cid: String): ApiResponse<FSCourseVideoDetail?>

    /**
     * 课程列表
     */
    @POST("course/getCourseList")
    suspend fun getCourseList(): ApiResponse<MutableList<FSVideoItemDetail>>

    /**
     * 我的课程
     */
    @POST("course/getMyCourse")
    suspend fun myCourse(): ApiResponse<MutableList<FSVideoItemDetail>?>

    /**
     * 自然仙境详情
     */
    @POST("course/getNaturalSceneryDetail")
    suspend fun naturalSceneryDetail(@Query("id") id: String): ApiResponse<FSNaturalVideoDetail>

    /**
     * 自然风景列表
     * @param type 无意义
     */
    @POST("course/getNaturalScenery1")
    suspend fun getNatureSceneryList(@Query("type") type: Int = 0): ApiResponse<MutableList<FSVideoItemDetail>?>

    /**
     * 获取背景音乐列表
     */
    @POST("index/getBgMusicList")
    suspend fun getBgMusicList(): ApiResponse<MutableList<FSMusicBg>?>

    /**
     * 获取语音列表
     */
    @POST("index/getVoiceBroadcastList")
    suspend fun getVoiceBroadcastList(): ApiResponse<MutableList<FSVoiceControl>?>

    /**
     * 文章轮播图
     */
    @POST("article/getArticleBanner")
    suspend fun getArticleBanner(@Query("position") position: String): ApiResponse<MutableList<FSDiscoverBanner>>

    /**
     * 文章首页
     */
    @POST("article/getArticleIndex")
    suspend fun getArticleIndex(@Query("type") type: String): ApiResponse<MutableList<FSDiscoverArticleData>>

    /**
     * 文章列表
     */
    @POST("article/getArticleList")
    suspend fun getArticleList(
        @Query("recommend") recommend: String,
        @Query("type") type: String,
        @Query("start") start: String
    ): ApiResponse<MutableList<FSArticleItem>>

    /**
     * 绑定手机
     */
    @POST("user/bindEmailOrPhone")
    suspend fun bindEmailOrPhone(
        @Query("account") account: String,
        @Query("action") action: String,
        @Query("type") type: String
    ): ApiResponse<VerificationData>

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("user/login")
    suspend fun accountLogin(
        @Query("username") username: String,
        @Field("password") password: String
    ): ApiResponse<FSUserInformation>

    /**
     * 注册
     */
    @POST("user/regByAccount")
    suspend fun accountRegister(
        @Query("type") type: String,
        @Query("username") username: String
    ): ApiResponse<RegisterData>

    /**
     * 用户身份验证
     */
    @POST("user/verify")
    suspend fun bindAccountEmail(
        @Query("type") type: String,
        @Query("code") code: String,
        @Query("action") action: String,
        @Query("account") account: String
    ): ApiResponse<FSUserInformation>

    /**
     * 校验验证码
     */
    @POST("user/verify")
    suspend fun checkVerificationCode(
        @Query("type") type: String,
        @Query("code") code: String,
        @Query("action") action: String,
        @Query("uid") uid: String
    ): ApiResponse<FSUserInformation>

    /**
     * 校验用户手机号或邮箱是否已注册
     * @param account 手机号或邮箱
     * @param type 0:手机，1:邮箱地址
     */
    @POST("user/checkPhoneOrEmail")
    suspend fun checkPhoneOrEmail(
        @Query("account") account: String,
        @Query("type") type: String
    ): ApiResponse<FSCheckUserData>

    /**
     * //重置密码
     */
    @FormUrlEncoded
    @POST("user/resetPassword")
    suspend fun resetPassword(@Field("password") password: String): ApiResponse<FSUserInformation>

    /**
     * 设置密码
     */
    @FormUrlEncoded
    @POST("user/setPassword")
    suspend fun setPassword(
        @Query("username") username: String,
        @Field("password") password: String,
        @Query("type") type: String,
        @Query("appkey") appkey: String = APP_NAME
    ): ApiResponse<FSUserInformation>

    /**
     * 第三方登录
     */
    @POST("user/thirdPartyLogin")
    suspend fun wxLogin(
        @Query("platform") platform: String,
        @Query("plat") plat: String,
        @Query("appkey") appkey: String,
        @Query("name") name: String,
        @Query("image") image: String
    ): ApiResponse<FSUserInformation>

    /**
     * 注册修改用户信息
     */
    @POST("user/saveUserInfo")
    suspend fun saveUserInformation(
        @Query("nickname") nickname: String,
        @Query("gender") gender: String,
        @Query("birthday") birthday: String,
        @Query("city") city: String,
    ): ApiResponse<FSUserInformation>

    /**
     * 修改注册用户的信息
     * @param uid 用户id
     * @param birthday 生日
     * @param height 身高
     * @param weight 体重
     * @param gender 性别
     */
    @POST("user/saveUserInfo")
    suspend fun saveUserRegisterInfo(
        @Query("uid") uid: String,
        @Query("birthday") birthday: String,
        @Query("height") height: Int?,
        @Query("weight") weight: Int?,
        @Query("gender") gender: Int,
    ): ApiResponse<FSUserInformation>

    /**
     * 修改注册用户的信息
     * @param gzOrYz 公里，英里，0=公制 1=英制
     */
    @POST("user/saveUserInfo")
    suspend fun saveMetricOrMile(
        @Query("gzOrYz") gzOrYz: Int?
    ): ApiResponse<FSUserInformation>

    /**
     * 保存用户心率
     */
    @POST("user/saveUserInfo")
    suspend fun saveUserHealthIndex(
        @Query("height") height: String,
        @Query("weight") weight: String,
        @Query("highestHeartRate") highestHeartRate: String,
        @Query("restingHeartRate") restingHeartRate: String = ""
    ): ApiResponse<FSUserInformation>

    /**
     * 获取用户信息
     * @param uid 用户id
     */
    @POST("user/getUserInfo")
    suspend fun getUserInfo(@Query("uid") uid: String): ApiResponse<FSUserInformation>

    /**
     * 获取验证码
     * @param type email或phone
     * @param username 邮箱或电话
     * @param app 用户端：landavio;商家端：single_seat,cinema,gym
     */
    @POST("user/register")
    suspend fun getVerificationCode(
        @Query("dtype") dtype: Int = 0,
        @Query("type") type: String,
        @Query("app") app: String = APP_NAME,
        @Query("password") password: String = APP_NAME,
        @Query("username") username: String,
    ): ApiResponse<VerificationData>

    /**
     * 修改用户头像
     */
    @Multipart
    @POST("ajax/saveuserimage")
    suspend fun saveUserImage(
        @Part file: List<MultipartBody.Part>,
    ): ApiResponse<FSIconAvatar>

    /**
     * 上传图片
     */
    @Multipart
    @POST("ajax/upload")
    suspend fun uploadImage(
        @Part file: List<MultipartBody.Part>,
    ): ApiResponse<FSMapRouteData>

    /**
     * 获取用户运动类型
     */
    @POST("record/getSportsType")
    suspend fun sportType(
        @Query("uid") uid: String
    ): ApiResponse<MutableList<Int>?>

    /**
     * The caller supplies the whole request URL. An absolute URL replaces the base URL entirely,
     * so scheme, host and path come only from the argument. A relative one is resolved against the
     * base URL like the annotated paths above. The method still returns ApiResponse, so the
     * response must have the same code/data/msg shape to pass through blockResponse.
     */
    @Streaming
    @GET
    suspend fun scanLogin(@Url url: String): ApiResponse<FSUserInformation>

    /**
     * These constants are shared by the interface defaults above and by callers that build web
     * page links. They are compile-time constants, so any change takes effect only when the code
     * using them is recompiled.
     */
    companion object {

        // This is the default for appkey in setPassword and for both app and password in
        // getVerificationCode. Changing it changes all three request values at once for callers
        // that rely on the defaults.
        const val APP_NAME = "landavio"

        /**
         * 验证码
         * type=email or phone
         *
         * 绑定
         * action=binding
         *
         * app=用户端：landavio 商家端：single_seat、cinema、gym
         *
         * 验证码验证
         * action=regist or binding
         */

        private const val BASE_HOST = "https://api.sportsvendor.example"

        private const val HK_BASE_HOST = "https://hk.sportsvendor.example"

        // Retrofit requires a base URL that ends in "/". Without it the last segment ("api") would
        // be treated as a file name and replaced by each relative path. With it, BASE_URL +
        // "record/saveRecord" resolves to BASE_HOST + "/api/record/saveRecord".
        const val BASE_URL = "$BASE_HOST/api/"

        // The key segment "cid/" comes last, so the course id is appended straight onto the string
        // as a path segment, not a query parameter. For cid 42 the link ends in
        // "/getcoursedetail/cid/42". Appending "?cid=42" instead would leave the path without an
        // id.
        val WEB_COURSE_DETAIL get() = NetConnect.serverUrl("$BASE_HOST/api/dobyget/getcoursedetail/cid/")

        // Unlike the course and record links, this one has no key segment before the trailing "/".
        // Whatever the caller appends becomes the remaining path as-is, so the caller must supply
        // any key and value segments itself.
        val WEB_ARTICLE_DETAIL get() = NetConnect.serverUrl("$BASE_HOST/api/dobyget/getarticledetail/")

        // This uses the same path-segment form as WEB_COURSE_DETAIL. The record id goes after
        // "rid/", e.g. rid 7 gives a link ending in "/getRecordDetail/rid/7". The rid is the id
        // that userRecordDetail and deleteRecord send as their "rid" query parameter.
        val WEB_SPORT_RESULT get() = NetConnect.serverUrl("$BASE_HOST/api/dobyget/getRecordDetail/rid/")
    }
}
