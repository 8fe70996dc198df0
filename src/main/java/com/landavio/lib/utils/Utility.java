/*
 * Shared, process-wide settings with no methods: broadcast action names, server endpoints,
 * running-mode and sport codes, device connection states, and mutable values for the current user,
 * device, location and session. Other classes read and assign these static fields directly, so a
 * value set on one screen is seen by every other screen until the process ends. Some endpoints are
 * full addresses. Others, such as record_url, hold only a path and query and need a base like
 * SERVICE_IP in front, as record_web_url has. Several addresses end in a query key such as uid= so
 * an id can be appended directly.
 */
package com.landavio.lib.utils;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.landavio.lib.model.Person;

public class Utility {
    /**
     * Current user; it has no initializer, so it is null until some code assigns it.
     */
    public static Person PERSON;

    /**
     * Starts as an empty string rather than null until a device id is stored.
     */
    public static String DEVICE_ID = "";

    /**
     * 设备准备工作完成
     */
    public static final String ACTION_CONNECTED = "ACTION_CONNECTED";
    /**
     * Each action and key string here has a value equal to its own name, so two of these constants
     * hold equal strings only when their names match.
     */
    public static final String ACTION_CONNECTED_JUMP = "ACTION_CONNECTED_JUMP";
    /**
     * 设备准备工作完成，可以开始跑步了
     */
    public static final String ACTION_START = "ACTION_START";
    public static final String ACTION_RUN = "ACTION_RUN";

    public static final String ACTION_NAME = "ACTION_NAME";
    public static final String ACTION_CONNECT_LOST = "ACTION_CONNECT_LOST";
    public static final String ACTION_FINISH = "ACTION_FINISH";
    public static final String ACTION_ABNORMAL = "ACTION_ABNORMAL";

    public static final String ACTION_STATUS_ERROR = "ACTION_STATUS_ERROR";
    public static final String ACTION_STATUS_OK = "ACTION_STATUS_OK";
    public static final String ACTION_STATUS_STUDY = "ACTION_STATUS_STUDY";
    public static final String ACTION_STATUS_SAFETY = "ACTION_STATUS_SAFETY";
    public static final String UNCONNECT = "UNCONNECT";
    public static final String CONNECT = "CONNECT";
    public static final String SERVICE_ERROR = "SERVICE_ERROR";
    /**
     * Base for the relative endpoints; it and SERVICE_IP_LANDAVIO differ only in the final path
     * segment, interface/ versus api/.
     */
    public final static String SERVICE_IP = "http://sportsapi.example/interface/";
    public final static String SERVICE_IP_LANDAVIO = "http://sportsapi.example/api/";
    public final static String JSP_SERVICE_IP = "http://www.sportsapi.example/";
    public final static String RECEIVE_DATA = "RECEIVE_DATA";
    public final static String SEND_DATA = "SEND_DATA";
    public final static String REQUEST_CONNECT_DEVICE = "REQUEST_CONNECT_DEVICE";
    public static final String RUN_VIEW = "RUN_VIEW";
    /**
     * These flags and IS_RUNNING all start false; isSinging is the only boolean in this group that
     * starts true.
     */
    public static boolean IS_STATUS_STUDY = false;
    public static boolean IS_STATUS_ERRO = false;
    public static boolean IS_STATUS_SAFETY = false;
    public static boolean IS_RUNNING = false;
    public static int RID = 0;
    public static boolean isSinging = true;

    public static String DEVICE_ID_NAME = "";
    public static String Treadmill_name = "";
    /**
     * Holds only a path and query with no host, as do version_url, Login_url and the record,
     * praise and user paths below; a base address must be prefixed before a request.
     */
    public static String device_url = "device.php?method=getdetail";
    /**
     * Built once from SERVICE_IP when the class loads; the three analyze addresses differ only in
     * the operate value, 4 here, 2 for statics_web_url and 1 for rank_web_url.
     */
    public static String record_web_url = SERVICE_IP + "analyze.php?operate=4";
    public static String statics_web_url = SERVICE_IP + "analyze.php?operate=2";
    public static String rank_web_url = SERVICE_IP + "analyze.php?operate=1";
    public static final String OutLogin = "outLogin";
    public static final String Login = "Login";
    public static final String NoUploadData = "NoUploadData";
    public static float update = 1.609344f;
    public static boolean run_view = false;
    /**
     * Holds the Chinese words for "not supported".
     */
    public static String NO_SUPPORT = "不支持";
    public static String version_url = "version.php?name=landavio";
    public static String saverecord_url = "record.php?method=save";
    public static String record_url = "record.php?method=load";
    public static String allrecord_url = "record.php?method=allrecord";
    public static String delete_history_url = "record.php?method=delete";
    public static String praise_url = "praise.php?method=praise";
    public static int RUN_PARAM;
    public static String photo_url = "user.php?method=loadimage";
    public static String saveinfo_url = "user.php?method=saveinfo";
    public static String savedetail_url = "user.php?method=savedetail";
    public static String saveimage_url = "user.php?method=saveimage";
    public static String register_url = "user.php?method=register";
    /**
     * Full address on a different host from SERVICE_IP, so it is not joined to that base.
     */
    public static String getrank_url = "http://matchsite.example/interface/record.php?method=ranking";
    /**
     * Ends with its query key, so the id is appended as text: SportData + 42 ends in rid=42.
     */
    public static String SportData = "http://sportsapi.example/api/friend.php?method=data&rid=";
    public static String PersonMessage = "http://sportsapi.example/api/record.php?method=person&uid=";
    /**
     * MyHistoryList, FriendHistoryList and GroupMenmberDetail hold the same string but are
     * separate fields, so reassigning one leaves the others unchanged.
     */
    public static String MyHistoryList = "http://sportsapi.example/api/friend.php?method=rf&myid=";
    public static String FriendHistoryList = "http://sportsapi.example/api/friend.php?method=rf&myid=";
    public static String FriendList = "http://sportsapi.example/api/friend.php?method=look&myid=";
    public static String FriendRanking = "http://sportsapi.example/api/rank.php?method=rank&myid=";
    public static String FindFriend = "http://sportsapi.example/api/friend.php?method=search&query=";
    public static String AddFriend = "http://sportsapi.example/api/friend.php?method=add&myid=";
    public static String DeleteFriend = "http://sportsapi.example/api/friend.php?method=delete&myid=";
    public static String Login_url = "user.php?method=login";
    public static String GroupList = "http://sportsapi.example/api/group.php?method=showug&userid=";
    public static String GroupMemberList = "http://sportsapi.example/api/group.php?method=show&groupid=";
    public static String SearchGroup = "http://sportsapi.example/api/group.php?method=search&gname=";
    /**
     * GroupPhoto is this same address with a trailing logo= key added.
     */
    public static String GroupImage = "http://sportsapi.example/api/group.php?method=load";
    public static String GroupPhoto = "http://sportsapi.example/api/group.php?method=load&logo=";
    public static String GroupUpdate = "http://sportsapi.example/api/group.php?method=update";
    public static String SaveGroupPhoto = "http://sportsapi.example/api/group.php?method=save&groupid=";
    public static String GroupListQuit = "http://sportsapi.example/api/group.php?method=quit&groupid=";
    public static String AddGroup = "http://sportsapi.example/api/group.php?method=join&groupid=";
    public static String GroupCreate = "http://sportsapi.example/api/group.php?method=create&gname=";
    public static String DiscoveryGroup = "http://sportsapi.example/api/group.php?method=all&start=";
    public static String GroupMenmberDetail = "http://sportsapi.example/api/friend.php?method=rf&myid=";
    public static String DeleteLocation = "DeleteLocation";
    public static int START_STOP = 0;
    /**
     * Absolute path ending in a slash, so a file name is appended directly; one folder name
     * contains a space.
     */
    public static String photo_SDcare = "/sdcard/runner Image/.nomedia/";
    public static String blue_address = "";
    /**
     * Ends with model=, so a model value is appended as text.
     */
    public static String TreadmillImage = "http://sportsapi.example/interface/device.php?method=loadimage&model=";
    /* running mode */
    /**
     * 自由模式
     */
    public static final int RUNMODE_FREE = 0;

    /**
     * 距离模式
     */
    public static final int RUNMODE_DISTANTS = 1;

    /**
     * 时间模式
     */
    public static final int RUNMODE_TIME = 2;
    /**
     * 消耗热量
     */
    public static final int RUNMODE_CALORIE = 3;
    /**
     * 自定义参数模式
     */
    public static final int RUNMODE_PARAM = 4;
    /**
     * 地图模式
     */
    public static final int RUNMODE_MAP = 5;
    /**
     * 瓦特模式
     */
    public static final int RUNMODE_WATT = 6;
    /**
     * 心率模式
     */
    public static final int RUNMODE_HEART_RATE = 7;

    /**
     * 模式比赛
     */
    public static int RUNMODE_COMPETITION = 37;

    /**
     * 模式在线跑步
     */
    public static int RUNMODE_ONLINE = 36;

    /**
     * 运动模式
     */
    public static int SPORT_MODEL = 11;

    /**
     * walk模式
     */
    public static final int SPORT_WALK = 10;

    /**
     * Equals the initial SPORT_MODEL value of 11, so the current sport starts as this one; the
     * outdoor sport codes run from 10 to 18.
     */
    public static final int SPORT_RUN = 11;

    public static final int SPORT_RIDE = 12;

    public static final int SPORT_Rollerskating = 13;
    public static final int SPORT_Swimming = 14;
    public static final int SPORT_ROW = 15;
    public static final int SPORT_SKIING = 16;
    public static final int SPORT_Mountaineering = 17;
    public static final int SPORT_STEPS = 18;


    /**
     * Treadmill模式
     */
    public static final int SPORT_Treadmill = 0;

    /**
     * StationaryBikes模式
     */
    public static final int SPORT_StationaryBikes = 2;

    /**
     * rowingMachine模式
     */
    public static final int SPORT_rowingMachine = 3;

    /**
     * horseMachine模式
     */
    public static final int SPORT_horseMachine = 4;

    /**
     * The machine codes (0 to 5 and 7) overlap the running-mode values 0 to 7, so a bare int does
     * not show which set it belongs to.
     */
    public static final int SPORT_walkMachine = 5;

    public static final int SPORT_technogymMachine = 1;

    /**
     * No machine code here uses 6.
     */
    public static final int SPORT_powertrainer = 7;


    /**
     * device related
     */

    public static final int STATE_NONE = 1;
    /**
     * With STATE_NONE at 1, the states are 1, 3 and 4; no state uses 2.
     */
    public static final int STATE_CONNECT = 3;
    public static final int STATE_CONNECTED = 4;
    /**
     * Starts at 1, not 0.
     */
    public static int CONNECT_COUNT = 1;

    public static int MODE_WAY = 0;
    public static int PLUSE = 0;
    public static int UNIT = 0;

    /**
     * ISFINISH starts at 2; RUN_WAY is a byte, so any value stored in it must fit in -128 to 127.
     */
    public static int ISFINISH = 2;
    public static byte RUN_WAY = 0;

    /* program common*/
    /**
     * custom set speed per part
     */
    public static float[] DEFINE_SPEED = {3, 5, 9, 4, 5, 5, 6, 6, 3, 4};

    /**
     * custom set incline per part
     */
    public static int[] DEFINE_INCLINE = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Matches the length of DEFINE_SPEED and DEFINE_INCLINE, which each hold 10 entries, one per
     * part.
     */
    public static int RUNPROGRAM_TEMP = 10;

    /**
     * screen parameter
     */
    public static DisplayMetrics dm;

    /**
     * phone local
     */
    public static String local;

    /**
     * phone serial
     */
    public static String serial = "";
    /**
     * These bounds are plain ints; with MIN_INCLINE and MAX_INCLINE both 0, the incline range
     * starts as the single value 0.
     */
    public static int MIN_SPPED = 8;// 最小速度
    public static int MAX_SPEED = 160;// 最大速度
    public static int MIN_INCLINE = 0;// 最小倾斜
    public static int MAX_INCLINE = 0;// 最大倾斜
    public static int FORM_PAGE = 10;
    public static String Version_ttpaobu = "";
    /**
     * Friend image and id start empty: a null Bitmap and id 0.
     */
    public static Bitmap friendImage = null;
    public static int friendId = 0;
    /**
     * The target is kept as a string, "1" by default, while SPORT_TARGET_CHANGE and
     * SPORT_TARGET_DISTANCE hold their own names as values.
     */
    public static String SPORT_TARGET = "1";
    public static String factory_date = "";
    public static String SPORT_TARGET_CHANGE = "SPORT_TARGET_CHANGE";
    public static String SPORT_TARGET_DISTANCE = "SPORT_TARGET_DISTANCE";
    /**
     * Zone values and total are strings that start at "0"; the location and device fields in
     * between start empty.
     */
    public static String Cityzone = "0";
    public static String Timezone = "0";
    public static String Language = "";
    public static String Longitude = "";
    public static String Latitude = "";
    public static String altitude = "";
    public static String accuracy = "";
    public static String model = "";
    public static String Phone_System = "";
    public static String total = "0";
    public static int Segments = 8;
    public static int SHOW_SIZE = 10;
    public static boolean musicState = false;
    /**
     * False until login; MyFriendActivity opens its delete dialog only when this is true.
     */
    public static boolean isLogin = false;
    public static boolean isSupportedBLE = false;
    public static boolean isManuaTreadmilll = false;
    public static int min_diatance = 200;
    public static String WEI_XIN_APPID = "YOUR_WEIXIN_APP_ID";
    public static final String Qzone_APP_ID = "YOUR_QZONE_APP_ID";
    /**
     * No initializer, so null until assigned.
     */
    public static String Share_Text;
    /**
     * Unlike the other full addresses it has no scheme; it ends in rid= for appending.
     */
    public static String shareUrl = "www.matchsite.example/api/share.php?rid=";
    /**
     * 恢复标记
     */
    public static int restart_login = 0;
    /**
     * 比赛名称
     */
    public static String COMPETE_NAME;
    /**
     * The match endpoints share one script on the match host and differ by method; some use the
     * www form of the host and some do not.
     */
    public static String MATCH_URL = "http://matchsite.example/api/model.php?method=matchs";
    /**
     * 地图模式积分接口
     */
    public static String map_point_url = "http://www.matchsite.example/api/model.php?method=point";
    /**
     * 模式积分接口
     */
    public static String map_scroe_url = "http://matchsite.example/api/model.php?method=score";
    public static String map_data_url = "http://www.matchsite.example/api/model.php?method=match";
    public static String map_data_ranking_url = "http://matchsite.example/api/model.php?method=ranking";
    /**
     * 积分排名
     */
    public static String MATCH_RANK_URL = "http://matchsite.example/api/model.php?method=rank";
    /**
     * 比赛图片
     */
    public static String MATCH_IMAGE_URL = "http://matchsite.example/api/model.php?method=image&image=";
    /**
     * 比赛详情
     */
    public static String MATCH_DETAIL_URL = "http://www.matchsite.example/index.php?m=&c=Match&a=matchlist&mid=";
    /**
     * 报名接口
     */
    public static String MATCH_APPLY_URL = "http://matchsite.example/api/model.php?method=apply";
    /**
     * 我的比赛列表
     */
    public static String MY_MATCH_URL = "http://matchsite.example/api/model.php?method=mine";

    /**
     * Uses the interface path on the match host and ends in image=, so the image name is appended.
     */
    public static String map_image_url = "http://matchsite.example/interface/group.php?method=loadevent&image=";

}
