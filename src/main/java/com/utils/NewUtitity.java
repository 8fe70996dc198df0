/*
 * Gathers constants and shared flags used across the app: addresses of the server's account,
 * social, ranking, plan, scale and article endpoints, unit conversion factors, status codes, and a
 * lookup that turns share action codes into names. Every field is public, static and not final, so
 * any code can read or reassign it and the change is seen app-wide. Some entries are full
 * addresses, often ending in a parameter name such as uid= or gid= so an id can be appended;
 * others hold only a query fragment such as method=..., usable only once joined to a base address
 * like SERVICE_URL.
 */
package com.utils;

public class NewUtitity {
	/**
	 * App-wide flags that start at 0; any screen can set one and another can read it later, with
	 * no locking.
	 */
	public static int isRefreshMySocial = 0;
	public static int isRefreshDiscoverySocial = 0;
	public static int isWhereToMembersActivity = 0;
	/**
	 * Three distinct result codes, 1 to 3, compared by plain int value.
	 */
	public static int Nickname_Check_Fail = 1;
	public static int Nickname_Check_Repeat = 2;
	public static int Save_Success = 3;

	/**
	 * Third-party account endpoints target one script and differ only by the method parameter:
	 * login, bind and info here.
	 */
	public static String ThirdLoginUrl = "http://www.service.example/api/userbind.php?method=login";
	public static String BindThirdAccountUrl = "http://www.service.example/api/userbind.php?method=bind";
	public static String BindThirdAccountStateUrl = "http://service.example/api/userbind.php?method=info";
	// 取消绑定第三方接口
	public static String CancelBindThirdAccountUrl = "http://service.example/api/userbind.php?method=revoke";
	// 绑定手机号接口
	public static String BindPhoneAccountUrl = "http://service.example/api/userbind.php?method=sphone";

	// 绑定邮箱接口
	public static String BindEmailAccountUrl = "http://service.example/api/userbind.php?method=semail";

	// 发送验证码到手机号接口
	public static String SendCodeBindPhoneUrl = "http://service.example/api/userbind.php?method=sms";

	// 绑定邮箱接口：发送验证码到邮箱
	public static String SendCodeBindEmailUrl = "http://service.example/api/userbind.php?method=rand";

	// 首页接口
	public static String HomePageUrl = "http://service.example/api/homepage.php?method=person&fid=";

	// 返回的错误信息接口
	public static String error_Url = "http://service.example/api/log.php?method=logger";
	// 游客接口
	public static String newRegister_BindAccount_Phone = "http://service.example/api/userbind.php?method=phone";
	// 游客接口
	public static String newRegister_BindAccount_Email = "http://service.example/api/userbind.php?method=email";
	/**
	 * Verification code requests for registration, split by channel: one goes to the email script,
	 * the other to the SMS script.
	 */
	public static String Register_Code_Email = "http://service.example/api/smtp.php?method=rand";
	public static String Register_Code_Phone = "http://service.example/api/sms.php?method=sms";

	// 注册接口
	public static String newRegister_Email = "http://service.example/api/smtp.php?method=register";
	public static String newRegister_Phone = "http://service.example/api/sms.php?method=register";
	public static String Plan_TraningList_url = "http://www.service.example/api/plan.php?method=training";
	// 推荐App的连接
	public static String RecommendApp_ZH_Url = "http://www.service.example/index.php?m=&c=Account&a=recommend&l=zh-cn&uid=";
	/**
	 * Like the address above, these two differ only in the l locale value and end in uid= so a
	 * user id can be appended.
	 */
	public static String RecommendApp_EN_Url = "http://www.service.example/index.php?m=&c=Account&a=recommend&l=en-us&uid=";
	public static String RecommendApp_ZH_TW_Url = "http://www.service.example/index.php?m=&c=Account&a=recommend&l=zh-tw&uid=";

	// 注册验证接口
	public static String new_register_verify_url = "http://service.example/api/userbind.php?method=verify";
	// 注册接口
	public static String new_register_email_url = "http://service.example/api/userbind.php?method=register";
	/**
	 * Holds the same address as newRegister_BindAccount_Phone, so both names reach one endpoint.
	 */
	public static String new_register_phone_url = "http://service.example/api/userbind.php?method=phone";
	// 邮箱验证接口
	public static String emailUrl = "http://service.example/api/smtp.php?method=getverify";
	// 新用户绑定邮箱接口
	public static String new_bind_email_url = "http://service.example/api/userbind.php?method=semail";
	// 新用户绑定手机接口
	public static String new_bind_phone_url = "http://service.example/api/userbind.php?method=sphone";
	// 新的忘记密码接口
	public static String new_forget_password_url = "http://service.example/api/userbind.php?method=forget";
	// 新的发送验证码地址
	public static String new_forget_password_sendcode_url = "http://service.example/api/userbind.php?method=code";
	// 短信验证接口
	public static String mobileUrl = "http://service.example/api/sms.php?method=message";
	// 短信修改密码接口
	public static String mobile_change_the_password_url = "http://service.example/api/sms.php?method=update";
	// 邮箱修改密码接口
	public static String email_change_the_password_url = "http://service.example/api/smtp.php?method=alter";
	// 排行榜接口
	public static String Pensonal_Achievement = "http://service.example/api/ranking.php?method=person&uid=";
	/**
	 * Unlike Pensonal_Achievement, these ranking addresses end without an id parameter.
	 */
	public static String Discovery_Record_Ranking = "http://service.example/api/ranking.php?method=region";
	public static String SportRecordRanking = "http://service.example/api/ranking.php?method=ranking";
	public static String sporrt_level_url = "http://service.example/index.php?m=&c=match&a=level";
	// 获取预约课程列表
	public static String planList_url = "http://service.example/api/plan.php?method=myplan";
	// 获得预约图片
	public static String plan_image_url = "http://service.example/api/plan.php?method=image&image=";
	/**
	 * Friend endpoints share one script and are selected by method: verify, search and find.
	 */
	public static String send_message_friend_url = "http://service.example/api/friend.php?method=verify";
	public static String my_friend_url = "http://service.example/api/friend.php?method=search";
	public static String search_friend_url = "http://service.example/api/friend.php?method=find";
	public static String login_url = "http://service.example/api/user.php?method=login";

	// 推荐好友接口
	public static String recommend_friend_url = "http://service.example/api/friend.php?method=search";
	// 文章
	public static String article_url = "http://www.service.example/index.php?m=&c=Article&a=index";
	// 上传文章接口
	public static String article_share_url = "http://www.service.example/index.php?m=&c=Article&a=share";
	/**
	 * Multiply pounds by lbToKg for kilograms and kilograms by KgToLb for pounds, e.g. 10 lb ×
	 * 0.4535924 = 4.535924 kg; the two factors are reciprocals to about seven digits.
	 */
	public static double lbToKg = 0.4535924;
	public static double KgToLb = 2.2046226;
	/**
	 * cmToIn is about 1/2.54, so 100 cm gives 39.37008 in, and inToCm turns that back into 100 cm.
	 */
	public static double cmToIn = 0.3937008;
	public static double inToCm = 2.54;
	// 《保存图片》
	public static String saveimage_url = "method=saveimage";

	// 《删除好友》
	public static String delete_friend_url = "http://service.example/api/friend.php?method=revokeFriend";

	// 保存信息的网址
	public static String save_profile_url = "http://service.example/api/user.php?method=savedetail";

	// 《消息通知》
	public static String my_messagelist_url = "http://service.example/api/friend.php?method=msglist";
	// 《添加圈子信息》
	public static String add_circle_message_url = "http://service.example/api/friend.php?method=addGroup";
	/**
	 * Uses the same friend script as add_circle_message_url, with method=authen.
	 */
	public static String circle_authen_url = "http://service.example/api/friend.php?method=authen";
	// 《添加好友》
	public static String add_friend_url = "http://service.example/api/friend.php?method=addFriend";

	// 选择课程接口
	public static String choose_plan_url = "http://www.service.example/api/plan.php?method=select";
	// 体重秤数据删除接口
	public static String scale_delete_url = "http://service.example/api/detect.php?method=delete";
	// 体重秤同步数据的接口
	public static String scale_syncDetect_url = " http://service.example/api/detect.php?method=syncDetect";
	// 选择等级接口
	public static String choose_level_plan_url = "http://www.service.example/api/plan.php?method=selevel";
	// 训练状态提交接口
	public static String submit_state_url = "http://service.example/api/plan.php?method=finish";
	// 判断是否正在对应的训练接口
	public static String is_traning_url = "http://service.example/api/plan.php?method=detail";
	// 查看体重数据接口
	public static String scale_list_url = "http://service.example/api/detect.php?method=load";
	// 体重保存接口
	public static String scale_saveDetect_url = "http://service.example/api/detect.php?method=saveDetect";
	public static String appkey = "YOUR_APP_KEY";
	// 取消预约接口
	public static String Abandon_Plan_Url = "http://service.example/api/plan.php?method=revokePlan&uid=";
	/**
	 * Same method as Abandon_Plan_Url but without the trailing uid= parameter.
	 */
	public static String Delete_Plan_Url = "http://service.example/api/plan.php?method=revokePlan";
	// 圈子接口
	public static String ILandaVio = "http://service.example/api/group.php?";
	/**
	 * SERVICE_URL and ILandaVio hold the same base address ending in '?', so one of the method=
	 * fragments below can follow it directly, e.g. SERVICE_URL + DetailSocial + a group id.
	 */
	public static String SERVICE_URL = "http://service.example/api/group.php?";
	// 1.我的圈子接口
	public static String My_Cricle_URL = "http://www.service.example/api/group.php?method=m&uid=";
	// 2.创建圈子接口
	public static String checkCircleName_url = "http://service.example/api/group.php?method=exist";
	/**
	 * Fragments without a trailing '=' take no id; those ending in gid= expect a group id
	 * appended.
	 */
	public static String CREATESOCIAL_URL = "method=create";
	// 3.解散圈子
	public static String dissolutionSocial = "method=logout&gid=";
	// 4.修改圈子权限
	public static String settings_social = "method=alert";
	// 5.获取成员信息
	public static String MembersSocial = "method=list&gid=";
	// 6.踢出成员
	public static String delete_social_member = "method=kick&gid=";
	// 7.[转让圈子]
	public static String transfer_circle_url = "http://service.example/api/group.php?method=transfer&gid=";
	// 8.搜索圈子成员
	public static String searchSocialMember = "method=find&gid=";
	// 9.获取成员头像
	public static String LoadimageSocial = "http://service.example/interface/group.php?method=loadimage&image=";

	/**
	 * Image loaders end in image= so the image name is appended; this one reads from the user
	 * script rather than the group script.
	 */
	public static String LoadMemberimageSocial = "http://service.example/interface/user.php?method=loadimage&image=";

	public static String TreadmillImageNotModel = "http://device-service.example/interface/device.php?method=loadimage&image=";// 描述没有设备图片
	// 10.发现圈子
	public static String DiscoverySocial = "method=discover";
	// 11.加入圈子
	public static String JionSocial = "method=join&gid=";
	// 12.退出圈子
	public static String QuitSocial = "method=quit&gid=";
	// 13.详情
	public static String DetailSocial = "method=detail&gid=";
	// 14.排行
	public static String RankingSocial = "method=ranking&gid=";
	// 15.签到记录
	public static String SignSocial = "method=listsign&gid=";
	// 16.搜索圈子
	public static String SearchSocial = "method=search&query=";
	/**
	 * Holds the same fragment as MembersSocial.
	 */
	public static String SocialMembers = "method=list&gid=";
	// 18.我的圈子
	public static String MySocial = "method=my&uid=";
	/**
	 * Like the numbered fragments, this ends in gid= for the group id.
	 */
	public static String Change_Nickname = "method=update&gid=";
	// 19.签到
	public static String PunchCard = "method=sign&gid=";
	// 20.选择跑步结合到圈子
	public static String selectRecordToCardSocial = "method=select&uid=";
	// 21.推荐圈子
	public static String myCricle_recommend_url = "http://service.example/api/group.php?method=recommend&uid=";
	// (1)发现直播接口
	public static String discover_live_url = "http://www.service.example/api/record_action.php?method=live";
	// (2)登录用户头像图片获取接口
	public static String discover_live_user_url = "http://device-service.example/interface/user.php?method=loadimage&image=";
	// (3)微博点赞接口
	public static String discover_live_praise_url = "http://www.service.example/api/record_action.php?method=praise";
	// (4)取消点赞接口
	public static String discover_live_cancel_url = "http://www.service.example/api/record_action.php?method=cancel";
	// (5)赞列表接口
	public static String discover_live_praiser_url = "http://www.service.example/api/record_action.php?method=show";

	// 将分享动作代码转换为名称
	public static String actionToString(int action) {
		// Maps the share action codes 1, 2 and 5 to 9 to their names; 3, 4 and any other value
		// give UNKNOWN.
		switch (action) {
		case 1:
			return "ACTION_AUTHORIZING";
		case 2:
			return "ACTION_GETTING_FRIEND_LIST";
		case 5:
			return "ACTION_SENDING_DIRECT_MESSAGE";
		case 6:
			return "ACTION_FOLLOWING_USER";
		case 7:
			return "ACTION_TIMELINE";
		case 8:
			return "ACTION_USER_INFOR";
		case 9:
			return "ACTION_SHARE";
		default:
			return "UNKNOWN";
		}
	}
}
