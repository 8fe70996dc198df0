/*
 * Holds the app's global state as public static fields, with no methods: screen metrics, sport and
 * run-mode codes, connection states, broadcast action names, login and device details, location
 * strings and server endpoints. Most fields are not final, so any class can read or overwrite them
 * at any time, and nothing here synchronizes that access. Endpoints come in two forms. Bare paths
 * such as "user.php?method=login" have no host and must be joined to a base. Full URLs ending in
 * "=" expect an id or query to be appended.
 */
package com.galrinia.utils;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.galrinia.model.Person;

public class Utility {

	/** 屏幕相关 */
	public static DisplayMetrics dm;
	public static boolean isSinging = true;
	public static int ISFINISH = 2;
	public static int RID = 0;
	public static int FORM_PAGE = 10;
	public static int MAX_SPEED = 160;
	public static int MIN_SPPED = 8;
	public static int MAX_INCLINE = 0;
	/**
	 * Both incline limits start at 0, so until one is assigned the allowed range holds only 0.
	 */
	public static int MIN_INCLINE = 0;
	/**
	 * Device and version strings start as "" rather than null, so string calls on them do not
	 * throw before they are filled in.
	 */
	public static String DEVICE_ID = "";
	public static String DEVICE_ID_NAME = "";
	public static int PLUSE = 0;
	public static int UNIT = 0;// 0公制，1英制
	public static String Phone_System = "";
	public static String Version_ttpaobu = "";
	public static String Language = "";
	/**
	 * Time and city zones are kept as strings, starting at "0", not as numbers.
	 */
	public static String Timezone = "0";
	public static String Cityzone = "0";
	public static String DeleteLocation = "DeleteLocation";
	/** 蓝牙相关 */
	public static final String SERVICE_ERROR = "SERVICE_ERROR";// 蓝牙服务未连接
	public static final String NoUploadData = "NoUploadData";
	public static String NO_SUPPORT = "不支持";
	/**
	 * Machine types use codes 0 to 5 and outdoor activities use 10 to 18; codes 6 to 9 have no
	 * constant here.
	 */
	public static final int SPORT_Treadmill = 0;// 跑步机
	public static final int SPORT_technogymMachine = 1;// 综合健身器械
	public static final int SPORT_StationaryBikes = 2;// 健身车
	public static final int SPORT_rowingMachine = 3;// 划船
	public static final int SPORT_horseMachine = 4;// 绞拉器
	public static final int SPORT_walkMachine = 5;// 漫步机
	public static final int SPORT_WALK = 10;// 行走
	public static final int SPORT_RUN = 11;// 跑步
	public static final int SPORT_RIDE = 12;// 骑行
	public static final int SPORT_Rollerskating = 13;// 轮滑
	public static final int SPORT_Swimming = 14;// 游泳
	public static final int SPORT_ROW = 15;// 划船
	public static final int SPORT_SKIING = 16;// 滑雪
	public static final int SPORT_Mountaineering = 17;// 登山
	public static final int SPORT_STEPS = 18;
	/**
	 * Stays false until something assigns it.
	 */
	public static boolean isSupportedBLE = false;
	public static int min_diatance = 200;
	public static byte RUN_WAY = 0;
	public static int START_STOP = 0;// 0为start,1为stop
	public static int RUNPROGRAM_TEMP = 10;
	public static boolean isLogin = false;
	/**
	 * Connection states are 1, 3 and 4; no state in this class uses 2.
	 */
	public static final int STATE_NONE = 1;
	public static final int STATE_CONNECT = 3;
	public static final int STATE_CONNECTED = 4;
	/**
	 * Codes 0 to 7 are final, while the online and competition modes below are plain ints that can
	 * be reassigned.
	 */
	public static final int RUNMODE_FREE = 0;// 自由跑
	public static final int RUNMODE_DISTANTS = 1;// 定距离
	public static final int RUNMODE_TIME = 2;// 定时间
	public static final int RUNMODE_CALORIE = 3;// 定卡路里
	public static final int RUNMODE_PARAM = 4;
	public static final int RUNMODE_MAP = 5;// 感受跑
	public static final int RUNMODE_WATT = 6;// 定功率
	public static final int RUNMODE_HEART_RATE = 7;// 定心率
	public static int RUNMODE_ONLINE = 36;
	public static int RUNMODE_COMPETITION = 37;// 竞速
	/**
	 * Three base addresses, each ending in "/", so a bare path appends directly, e.g. SERVICE_IP +
	 * record_url.
	 */
	public static final String JSP_SERVICE_IP = "http://www.trackservice.example/";
	public static final String SERVICE_IP_LANDAVIO = "http://trackservice.example/api/";
	public static final String SERVICE_IP = "http://trackservice.example/interface/";
	public static final String Qzone_APP_ID = "YOUR_QZONE_APP_ID";

	public static int RUN_PARAM = 0;
	public static int MODE_WAY = 0;
	/**
	 * Action strings equal their own names, so each can be compared against a received action
	 * text.
	 */
	public static final String ACTION_ABNORMAL = "ACTION_ABNORMAL";
	public static final String ACTION_CONNECT_LOST = "ACTION_CONNECT_LOST";
	public static final String ACTION_NAME = "ACTION_NAME";
	public static boolean musicState = false;

	public static final String Login = "Login";
	public static final String OutLogin = "outLogin";
	public static final String CONNECT = "CONNECT";
	public static final String ACTION_FINISH = "ACTION_FINISH";
	public static final String ACTION_RUN = "ACTION_RUN";
	public static final String ACTION_START = "ACTION_START";
	public static final String ACTION_STATUS_STUDY = "ACTION_STATUS_STUDY";
	public static final String ACTION_STATUS_ERROR = "ACTION_STATUS_ERROR";
	public static final String ACTION_STATUS_SAFETY = "ACTION_STATUS_SAFETY";
	public static final String ACTION_STATUS_OK = "ACTION_STATUS_OK";
	public static final String SEND_DATA = "SEND_DATA";
	/**
	 * Both arrays hold ten entries and are public and non-final, so callers can change their
	 * contents or swap the arrays.
	 */
	public static float[] DEFINE_SPEED = { 3, 5, 9, 4, 5, 5, 6, 6, 3, 4 };
	public static int[] DEFINE_INCLINE = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	public static final String RECEIVE_DATA = "RECEIVE_DATA";
	public static final String UNCONNECT = "UNCONNECT";
	public static final String REQUEST_CONNECT_DEVICE = "REQUEST_CONNECT_DEVICE";
	public static final String RUN_VIEW = "RUN_VIEW";
	public static String Share_Text;
	public static int SHOW_SIZE = 10;
	public static int friendId = 0;
	/**
	 * Null until a login or profile load assigns it, so readers must handle null.
	 */
	public static Person PERSON = null;
	/**
	 * A Bitmap held in a static field stays in memory until it is set back to null.
	 */
	public static Bitmap friendImage = null;
	/**
	 * These flags mirror the ACTION_STATUS_STUDY, ERROR and SAFETY names; ACTION_STATUS_OK has no
	 * flag.
	 */
	public static boolean IS_STATUS_STUDY = false;
	public static boolean IS_STATUS_ERRO = false;
	public static boolean IS_STATUS_SAFETY = false;
	public static boolean IS_RUNNING = false;
	public static final String ACTION_CONNECTED = "ACTION_CONNECTED";
	public static final String ACTION_CONNECTED_JUMP = "ACTION_CONNECTED_JUMP";
	/**
	 * Default 11 is the same value as SPORT_RUN.
	 */
	public static int SPORT_MODEL = 11;
	public static boolean isManuaTreadmilll = false;
	/** 定位相关 */
	public static String Latitude = "";
	/**
	 * Coordinates and accuracy are kept as text, empty until a fix arrives; total starts at "0".
	 */
	public static String Longitude = "";
	public static String altitude = "";
	public static String accuracy = "";
	public static String total = "0";
	public static String serial = "";
	public static String model = "";
	public static String factory_date = "";
	/** 赛段 */
	public static int Segments = 8;
	public static boolean run_view = false;
	public static String WEI_XIN_APPID = "YOUR_WEIXIN_APP_ID";
	public static String local = null;
	public static String Treadmill_name = "";
	public static String blue_address = "";
	/** 赛事相关 */
	public static String map_image_url = "http://eventportal.example/interface/group.php?method=loadevent&image=";
	public static String map_data_url = "http://www.eventportal.example/api/model.php?method=match";
	public static String map_data_ranking_url = "http://eventportal.example/api/model.php?method=ranking";
	public static String map_point_url = "http://www.eventportal.example/api/model.php?method=point";
	public static String map_scroe_url = "http://eventportal.example/api/model.php?method=score";

	/** 网络相关 */
	public static String Login_url = "user.php?method=login";
	public static String register_url = "user.php?method=register";
	public static String photo_url = "user.php?method=loadimage";
	public static String savedetail_url = "user.php?method=savedetail";
	public static String saveimage_url = "user.php?method=saveimage";
	/**
	 * Absolute path ending in "/", so a file name can be appended directly.
	 */
	public static String photo_SDcare = "/sdcard/runner Image/.nomedia/";
	public static String record_url = "record.php?method=load";
	public static String saverecord_url = "record.php?method=save";
	public static String device_url = "device.php?method=getdetail";
	public static String saveinfo_url = "user.php?method=saveinfo";
	public static String version_url = "version.php?name=landavio";
	/**
	 * The three analysis pages differ only in the operate value: 1, 2 or 4.
	 */
	public static String rank_web_url = "http://trackservice.example/interface/analyze.php?operate=1";
	public static String statics_web_url = "http://trackservice.example/interface/analyze.php?operate=2";
	public static String record_web_url = "http://trackservice.example/interface/analyze.php?operate=4";
	public static String delete_history_url = "record.php?method=delete";
	public static String getrank_url = "http://eventportal.example/interface/record.php?method=ranking";
	public static String allrecord_url = "record.php?method=allrecord";
	public static String praise_url = "praise.php?method=praise";
	public static String shareUrl = "www.eventportal.example/api/share.php?rid=";
	public static String TreadmillImage = "http://trackservice.example/interface/device.php?method=loadimage&model=";
	/**
	 * Each of these ends in "=" or "&myid=", so the caller appends a query, user id or group id;
	 * extra parameters go after it.
	 */
	public static String FindFriend = "http://trackservice.example/api/friend.php?method=search&query=";
	public static String AddFriend = "http://trackservice.example/api/friend.php?method=add&myid=";
	public static String DeleteFriend = "http://trackservice.example/api/friend.php?method=delete&myid=";
	public static String FriendList = "http://trackservice.example/api/friend.php?method=look&myid=";
	public static String FriendHistoryList = "http://trackservice.example/api/friend.php?method=rf&myid=";
	public static String FriendRanking = "http://trackservice.example/api/rank.php?method=rank&myid=";
	/**
	 * Same URL as FriendHistoryList and GroupMenmberDetail.
	 */
	public static String MyHistoryList = "http://trackservice.example/api/friend.php?method=rf&myid=";
	public static String SearchGroup = "http://trackservice.example/api/group.php?method=search&gname=";
	public static String AddGroup = "http://trackservice.example/api/group.php?method=join&groupid=";
	public static String GroupImage = "http://trackservice.example/api/group.php?method=load";
	public static String GroupMenmberDetail = "http://trackservice.example/api/friend.php?method=rf&myid=";
	public static String GroupListQuit = "http://trackservice.example/api/group.php?method=quit&groupid=";
	public static String GroupCreate = "http://trackservice.example/api/group.php?method=create&gname=";
	public static String GroupUpdate = "http://trackservice.example/api/group.php?method=update";
	public static String GroupList = "http://trackservice.example/api/group.php?method=showug&userid=";
	public static String GroupMemberList = "http://trackservice.example/api/group.php?method=show&groupid=";
	public static String SportData = "http://trackservice.example/api/friend.php?method=data&rid=";
	public static String DiscoveryGroup = "http://trackservice.example/api/group.php?method=all&start=";
	public static String GroupPhoto = "http://trackservice.example/api/group.php?method=load&logo=";
	public static String SaveGroupPhoto = "http://trackservice.example/api/group.php?method=save&groupid=";
	public static String PersonMessage = "http://trackservice.example/api/record.php?method=person&uid=";
	/**
	 * Kilometres per mile; for example, 5 miles × 1.609344 = 8.04672 km.
	 */
	public static float update = 1.609344f;
	/** 竞速赛 */
	public static String COMPETE_NAME = null;
	public static int CONNECT_COUNT = 1;
	/**
	 * The target is kept as the string "1", not a number.
	 */
	public static String SPORT_TARGET = "1";
	/**
	 * Like the action strings, both values equal their own names.
	 */
	public static String SPORT_TARGET_CHANGE = "SPORT_TARGET_CHANGE";
	public static String SPORT_TARGET_DISTANCE = "SPORT_TARGET_DISTANCE";
	public static int restart_login = 0;

	/**
	 * Match list and "my matches" requests take no appended id.
	 */
	public static String MATCH_URL = "http://eventportal.example/api/model.php?method=matchs";
	public static String MY_MATCH_URL = "http://eventportal.example/api/model.php?method=mine";
	// 获取赛事图片
	public static String MATCH_IMAGE_URL = "http://eventportal.example/api/model.php?method=image&image=";
	// 参加/退出赛事
	public static String MATCH_APPLY_URL = "http://eventportal.example/api/model.php?method=apply";
	// 获取赛事排名
	public static String MATCH_RANK_URL = "http://eventportal.example/api/model.php?method=rank";
	// 获取赛事链接
	public static String MATCH_DETAIL_URL = "http://www.eventportal.example/index.php?m=&c=Match&a=matchlist&mid=";
}
