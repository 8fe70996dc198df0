/*
 * Holds the server addresses used by the app's HTTP requests: sport records, competitions, maps,
 * live discovery and equipment, plus an app key. The request classes read competition_url,
 * competition_mymatch_url, competition_apply_url, competition_rank_url and device_url from here.
 * Most fields are static but not final, so any code can reassign them at runtime.
 */
package com.jalmebex.api.fshttp.request;

public class FsHttpUrls {
	private final static String SERVICE_IP = "http://runrecords.example/interface/";//运动上传地址
	/**
	 * Non-final, so changing this at runtime redirects every later read of it.
	 */
	public static String record_url = "http://www.sportsdata.example/interface/record.php?method=load";//历史记录
	public static String record_all_url = "http://www.sportsdata.example/interface/record.php?method=loadrecord&range=ALL";//所有记录
	public final static String saverecord_url = "http://runrecords.example/interface/record.php?method=save";//保存记录
	public static String record_sync_url = "http://www.sportsdata.example/interface/record.php?method=sync";//历史记录同步
	public static String main_activity_match_url = "http://sportsdata.example/api/friend.php?method=recommend";//赛事推荐海报
	public static  String competition_url = "http://sportsdata.example/api/model.php?method=matchs";//赛事参赛海报
	public static  String competition_mymatch_url = "http://sportsdata.example/api/model.php?method=mine";//我的赛事
	public static  String competition_apply_url = "http://sportsdata.example/api/model.php?method=apply";//报名赛事
	public static  String competition_rank_url = "http://sportsdata.example/api/model.php?method=rank";//赛事排行
	/**
	 * Ends with "mid=", so callers append a match id to form the full address.
	 */
	public static String competition_detail_url = "http://www.sportsdata.example/index.php?m=&c=Match&a=matchlist&mid=";
	/**
	 * Ends with "image=", so the image name is appended by the caller.
	 */
	public static String competition_image_url = "http://sportsdata.example/api/model.php?method=image&image=";
	public static  String map_synchon_data_url = "http://sportsdata.example/api/model.php?method=sync";//地图数据同步。
	public static  String map_data_ranking_url = "http://sportsdata.example/api/model.php?method=ranking";//获取地图服务器数据信息。
	public static  String map_download_for_uid_url = "http://www.sportsdata.example/api/model.php?method=match";//根据uid下载所选路线相关信息
	public static  String map_download_for_mid_url = "http://sportsdata.example/api/model.php?method=info";//根据mid下载所选路线相关信息
	public static  String map_download_sportdata_for_mid_url = "http://www.sportsdata.example/api/model.php?method=point";//根据mid下载所对应地图的运动数据
	public static  String discover_live_url = "http://www.sportsdata.example/api/record_action.php?method=live";
	/**
	 * Holds the same address as device_url.
	 */
	public static  String facitily_url = "http://runrecords.example/interface/device.php?method=getdetail";//健身器材
    public static String map_collect_url = "http://sportsdata.example/api/model.php?method=add";//地图收藏
	public static String map_delete_url = "http://sportsdata.example/api/model.php?method=delete";//地图删除
	public static String map_scroe_url = "http://sportsdata.example/api/model.php?method=score";//地图分数
	public static String device_url = "http://runrecords.example/interface/device.php?method=getdetail";//器械下载
	public static String delete_history_url = "http://runrecords.example/interface/record.php?method=delete";
	public static String APPKEY = "YOUR_APP_KEY";//保密
}
