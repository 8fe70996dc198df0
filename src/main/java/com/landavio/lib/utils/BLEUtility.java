/*
 * Keeps app-wide settings and connection flags in static fields, mostly non-final, that any class
 * can read and write, plus fixed run-mode numbers and string keys. BlueToothSendData writes
 * RUN_WAY with the SYS_MODE_ code of the last run it started and RUN_PARAM with the program length
 * in seconds. It sets isManuaTreadmilll on free, distance, time and calorie starts.
 */
package com.landavio.lib.utils;

public class BLEUtility {
	/**
	 * Holds a byte code taken from the State object passed to the sender, so its meaning depends
	 * on which State was used.
	 */
	public static byte RUN_WAY = 0;
    //速度最大最小值
    public static  int MAX_SPEED = 8;
    public static int MIN_SPPED = 8;
    //坡度最大值最小值
	public static int MAX_INCLINE = 0;
	public static int MIN_INCLINE = 0;
	//阻力最大最小值
	public static int MAX_ZULI =0;
	public static int MIN_ZULI =0;
    //跑步模式
	public static int INDOORRUN_MODE = 0;
    //距离等的值
	public static int INDOORRUN_PARAM_DATA = 0;
	public static int INDOORRUN_DISTANCE_DATA=200;
    public static int INDOORRUN_TIME_DATA=300;
    public static int INDOORRUN_CALORIE_DATA=10;

	public static int INDOORRUN_PARAM_NUM = 10; 
	public static int START_STOP = 0; //0开始 1停止
	/**
	 * Set by runParam to the program length in seconds, e.g. 1800 for a 30-minute program.
	 */
	public static int RUN_PARAM = 0;

	public static String MODEL="";
	public static String FACTORY_DATE="";

	public static String SERIAL = "";
	public static String BLUE_ADDRESS = "";
	public static String DEVICE_ID = "";
    public static String DEVICE_ID_NAME= "";// 设备名
	public static String NO_SUPPORT = "不支持";
	public static String Total = "0";
    public static boolean ISCONNECTED = false;//是否连接
    public static boolean ISCLOSE = false;//是否异常断开
    public static boolean IS_RUNNING = false;//是否运行中
    public static boolean IS_PAUSE = false;//是否暂停中
    public static boolean IS_STATUS_ERRO = false;//是否错误
    public static boolean IS_STATUS_SAFETY = false;//是否安全
    public static boolean IS_STATUS_STUDY = false;//是否学习
	public static boolean isManuaTreadmilll = false;
	public static int UNIT = 0;
	public static boolean RUNVIEW = false;

	public static String TreadmillImage = "http://device-images.example/interface/device.php?method=loadimage&image=";

	public static boolean isSupportedBLE = false;

	/**
	 * These RUNMODE_ numbers are a separate scale from State's SYS_MODE_ codes; RUNMODE_TIME is 2
	 * while SYS_MODE_TIMER is 1, so the two must not be swapped.
	 */
	public static final int RUNMODE_FREE = 0;// 自由跑
	public static final int RUNMODE_DISTANTS = 1;// 距离
	public static final int RUNMODE_TIME = 2;// 时间
	public static final int RUNMODE_CALORIE = 3;// 卡路里
	public static final int RUNMODE_PARAM = 4;// 参数
	public static final int RUNMODE_MAP = 5;// map

	public static final int RUNMODE_WATT = 6;// 功率
	public static final int RUNMODE_HEART_RATE = 7;// 心率
	public static final int RUNMODE_STREET_VIEW = 8;// 街景模式

	/**
	 * Each of these string constants has a value equal to its own name.
	 */
	public static final String SERVICE_ERROR = "SERVICE_ERROR";
	public static final String ACTION_CONNECT_LOST = "ACTION_CONNECT_LOST";
	public static final String ACTION_ABNORMAL = "ACTION_ABNORMAL";
	public static final String ACTION_NAME = "ACTION_NAME";
    public static final String SYS_INFO = "SYS_INFO";
	public static final String ACTION_RUN = "ACTION_RUN";
	public static final String ACTION_START = "ACTION_START";
	public static final String ACTION_STATUS_SAFETY = "ACTION_STATUS_SAFETY";
	public static final String ACTION_STATUS_STUDY = "ACTION_STATUS_STUDY";
	public static final String ACTION_STATUS_ERROR = "ACTION_STATUS_ERROR";
	public static final String ACTION_STATUS_OK = "ACTION_STATUS_OK";
	public static final String RUN_VIEW = "RUN_VIEW";
}
