package com.lib.bluetooth.utils;

/**
 * Process-wide mutable state shared through public static fields with no synchronization.
 * BlueToothSendData writes RUN_WAY, RUN_PARAM and isManuaTreadmilll here on every run command.
 */
public class BLEUtility {

	/* 是否支持蓝牙4.0 */
	public static boolean isSupportedBLE = false;
	/* 设备MAC地址 */
	public  static  String BLUE_ADDRESS ="";
	/* 跑步模式 自由跑 */
	public static final int RUNMODE_FREE = 0;
	/* 跑步模式 距离 */
	public static final int RUNMODE_DISTANTS = 1;
	/* 跑步模式 时间 */
	public static final int RUNMODE_TIME = 2;
	/* 跑步模式 卡路里 */
	public static final int RUNMODE_CALORIE = 3;
	/* 跑步模式 自定义参数跑 */
	public static final int RUNMODE_PARAM = 4;
	/* 跑步模式 地图 */
	public static final int RUNMODE_MAP = 5;
	/* 跑步模式 瓦特*/
	public static final int RUNMODE_WATT = 6;
	/* 跑步模式 心率 */
	public static final int RUNMODE_HEART_RATE = 7;
	/* 跑步模式 街景*/
	public static final int RUNMODE_STREET_VIEW = 8;

	// 手动设置时间 ("ACTION_RUN"); 自动跑步，自由跑setResult(0)，里程、时间、卡路里、跑步参数、google map (1,2,3,4,5)
	public final static String ACTION_RUN = "ACTION_RUN";
	// 系统信息表示(SYS_INFO)
	public final static String SYS_INFO = "SYS_INFO";
	// 开始 "ACTION_START"
	public final static String ACTION_START = "ACTION_START";

	// 学习模式 ACTION_NAME
	public final static String ACTION_NAME = "ACTION_NAME";

	// 系统状态错误 "ACTION_STATUS_ERROR"
	public final static String ACTION_STATUS_ERROR = "ACTION_STATUS_ERROR";

	// 系统状态安全(暂停状态) "ACTION_STATUS_SAFETY"
	public final static String ACTION_STATUS_SAFETY = "ACTION_STATUS_SAFETY";

	// 系统状态学习 "ACTION_STATUS_STUDY"
	public final static String ACTION_STATUS_STUDY = "ACTION_STATUS_STUDY";

	// 系统状态正常 "ACTION_STATUS_OK"
	public final static String ACTION_STATUS_OK = "ACTION_STATUS_OK";

	// 数据异常 "ACTION_ABNORMAL"
	public final static String ACTION_ABNORMAL = "ACTION_ABNORMAL";

	// 服务异常 "SERVICE_ERROR"
	public final static String SERVICE_ERROR = "SERVICE_ERROR";

	// 梯度运动参数信息 "RUN_VIEW"
	public final static String RUN_VIEW = "RUN_VIEW";

	// 连接丢失 "ACTION_CONNECT_LOST"
	public static final String ACTION_CONNECT_LOST = "ACTION_CONNECT_LOST";

	// 手动设置时间 ("RUN_WAY")) 默认是自由跑
	public static byte RUN_WAY = 0;

	// 是否是手动跑
	public static boolean isManuaTreadmilll = false;

	// 用来记录状态
	public static boolean IS_STATUS_STUDY = false;
	/**
	 * These status flags start false and keep their last assigned value until something resets
	 * them.
	 */
	public static boolean IS_STATUS_ERRO = false;
	public static boolean IS_STATUS_SAFETY = false;
	public static boolean IS_RUNNING = false;
	
	// 参数跑参数
	public static int RUN_PARAM = 0;
	/**
	 * Parameter-run limits. Both speed limits start at 8, so the range is a single value until
	 * they are reassigned.
	 */
	public static int MAX_SPEED = 8;
	public static int MIN_SPPED = 8;
	public static int MAX_INCLINE = 0;
	public static int MIN_INCLINE = 0;
	public static int MAX_ZULI = 0;
	public static int MIN_ZULI = 0;
	public static int UNIT = 0;

	/**
	 * Both start empty, so an empty string here means nothing has been stored yet.
	 */
	public static String DEVICE_ID = "";
	public static String DEVICE_ID_NAME = "";

	// 从跑步器获取到的数据看跑步器是否正常在跑
	public static String Total = "0";
	// 获取编号
	public static String SERIAL = "";
	// 出厂日期
	public static String FACTORY_DATE = "";
	// 机型
	public static String MODEL = "";
	public static boolean IS_PAUSE = false;
	public static String NO_SUPPORT = "不支持";

	// 室内跑判断往返
	public static int START_STOP = 0;
	// 手动跑是否双击过进入梯度运动
	public static boolean RUNVIEW = false;

	/**
	 * Holds one of the RUNMODE_* values above and starts as free run.
	 */
	public static int INDOORRUN_MODE = RUNMODE_FREE;
	// 用于参数跑配置参数时，用于判断是时间，还是 能量等类型
	public static int INDOORRUN_PARAM_NUM = 10; // 0、1、2、3
	// INDOORRUN_PARAM_DATA参数跑值表示 时间的，还是热量的
	public static int INDOORRUN_PARAM_DATA = 0;

	// 梯度跑时间参数
	public static int INDOORRUN_TIME_DATA = 300;

	// 梯度跑距离参数
	public static int INDOORRUN_DISTANCE_DATA = 200;

	// 梯度跑卡路里参数
	public static int INDOORRUN_CALORIE_DATA = 10;
	// 从参数跑运动至开始倒计时过度 闭合活动
	public static boolean ISCLOSE = false;

	// 记录是否已连接
	public static boolean ISCONNECTED = false;

	// 跑步机图片所在地址
	public static String TreadmillImage ="http://treadmill-host.example/interface/device.php?method=loadimage&image=";
}
