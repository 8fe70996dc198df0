/*
 * Shows the app's pop-up dialogs from one place so callers need not know each dialog's style and
 * layout resources. Each method builds one dialog from a style resource, a layout resource and any
 * arguments the caller passes, stops a tap outside from closing it (statNoLoginNew is the one
 * exception), and shows it at once. The dialog is not returned, so callers keep no handle to it.
 * Where a Handler, ids or views are passed, they are only forwarded to the dialog's constructor.
 * The only state is the lazily created shared instance.
 */
package com.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import com.custom.NoSupportedBluDialog;
import com.custom.OpenGPSDialog;
import com.custom.OutdoorBeginDialog;
import com.custom.SportModelDialog;
import com.custom.StopRunLowDialog;
import com.dialog.AbandonPlanDialog;
import com.dialog.BindAccoundCancleDialog;
import com.dialog.CompleteMaterialDialog;
import com.dialog.CustomProgressDialog;
import com.dialog.IndoorConnectedInfoDialog;
import com.dialog.IndoorInfoDialog;
import com.dialog.InfoDialog;
import com.dialog.IsAddFriendDialog;
import com.dialog.IsDeleteMyFriendDialog;
import com.dialog.IsJoinSocialDialog;
import com.dialog.IsJoinSocialNoVerifyDialog;
import com.dialog.IsStartRunningDialog;
import com.dialog.NoNetDaiogDialog;
import com.dialog.OpenNoLoginDialog;
import com.dialog.OpenNoLoginNewDialog;
import com.dialog.OpenNoLoginSportDialog;
import com.dialog.OutLoginDialog;
import com.dialog.ScaleNoFindDialog;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;

public class DialogUtil {
	 /**
	  * Created on the first getInstance call and reused afterwards; the class has no other fields,
	  * so every call behaves the same whatever instance is used.
	  */
	 private static DialogUtil instance;
	 public static DialogUtil getInstance() {
			// Lazy creation: the first call builds the instance, and later calls return that same
			// object.
			if (instance == null)
				instance = new DialogUtil();
			return instance;
		}
	 
	 /*
	  * 不支持BLE 对话框
	  */
	 public void NoSupportedBLE(Context context){
		 NoSupportedBluDialog dialog=new NoSupportedBluDialog(context, R.style.customIsOpenbluDailogStyle, 	R.layout.custom_nosupportedblu_dialog );
		  // A tap outside the window is ignored, so the dialog stays until it is dismissed another
		  // way; the same rule is set in almost every method below.
		  dialog.setCanceledOnTouchOutside(false);
			dialog.show();
	 }
	 /*
	  * 提示信息
	  */
	public void infoDialog(Context context,String info){
		// The caller's text goes to the dialog unchanged; this and the two indoor variants below
		// share custom_info_dialog and differ only in the dialog class they create.
		InfoDialog dialog=new InfoDialog(context, R.style.customIsOpenbluDailogStyle, R.layout.custom_info_dialog,info);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	
	/*
	  * 提示信息
	  */
	public void indoorInfoDialog(Context context,String info){
		IndoorInfoDialog dialog=new IndoorInfoDialog(context, R.style.customIsOpenbluDailogStyle, R.layout.custom_info_dialog,info);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	
	
	/*
	  * 提示信息
	  */
	public void indoorConnectedInfoDialog(Context context,String info){
		IndoorConnectedInfoDialog dialog=new IndoorConnectedInfoDialog(context, R.style.customIsOpenbluDailogStyle, R.layout.custom_info_dialog,info);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	
    /*
     * 未登录是否开始运动
     */
	public void beginNoLogin(Context context,Handler mHandler,int sportState){
		 // mHandler and sportState are only handed to the dialog; nothing in this class reads or
		 // keeps them.
		 OpenNoLoginDialog dialog=new OpenNoLoginDialog(context, R.style.customIsOpenbluDailogStyle, 	R.layout.custom_opennologin_dialog,mHandler,sportState );
	  dialog.setCanceledOnTouchOutside(false);
		dialog.show();
 }
	/*
     * 未登录是否开始运动新
     */
	public void beginNoLoginNew(Context context){
		 // Unlike beginNoLogin, this variant takes no Handler or state, only the context.
		 OpenNoLoginSportDialog dialog=new OpenNoLoginSportDialog(context, R.style.customIsOpenbluDailogStyle, 	R.layout.custom_nologin_new_dialog);
		 dialog.setCanceledOnTouchOutside(false);
		 dialog.show();
	}
	
	/*
     * 统计页未登录提示，点击外部可关闭
     */
	public void statNoLoginNew(Context context){
		 OpenNoLoginNewDialog dialog=new OpenNoLoginNewDialog(context, R.style.customIsOpenbluDailogStyle, 	R.layout.stat_nologin_new_dialog);
		 // The one dialog here that closes when the user taps outside it.
		 dialog.setCanceledOnTouchOutside(true);
		 dialog.show();
	}
	
  /*
   * 
   * 退出登录
   */
	public void outLogin(Activity context){
		// This method is typed on Activity rather than Context, so it cannot be called with an
		// application context.
		OutLoginDialog dialog=new OutLoginDialog(context, R.style.customIsOpenbluDailogStyle,R.layout.custom_outlogin_dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	/*
	 * 请打开GPS定位
	 */
	public void openGSP(Context context){
		OpenGPSDialog dialog =new OpenGPSDialog(context, R.style.customIsOpenbluDailogStyle,R.layout.custom_opengps_dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
   /*
    * 户外跑步开始运动
    */
	public void OutdoorBegin(Context context,Handler mHandler,int sportState){
		 // Same shape as beginNoLogin: the Handler and sport state are forwarded untouched to the
		 // outdoor dialog.
		 OutdoorBeginDialog dialog=new OutdoorBeginDialog(context, R.style.customIsOpenbluDailogStyle, 	R.layout.custom_outdoorbegin_dialog,mHandler,sportState );
	  dialog.setCanceledOnTouchOutside(false);
		dialog.show();
  }
	
	/*
     * 
     * 结束
     */
	public void StopRunLow(Context context,Handler mHandler){
		StopRunLowDialog dialog=new StopRunLowDialog(context, R.style.customIsOpenbluDailogStyle,R.layout.custom_stoprunlow_dialog,mHandler);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	
	/*
	 * 运动模式对话框
	 */
	public void SportModel(Context context,Handler mHandler,int state){
		// The state value is forwarded as given, with no range check here.
		SportModelDialog dialog = new SportModelDialog(context, R.style.customIsOpenbluDailogStyle,R.layout.custom_sportmodel_dialog,mHandler,state);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	/**
	 * 没网检验
	 */
	public void NoNetDaiog(Context context){
		NoNetDaiogDialog dialog = new NoNetDaiogDialog(context, R.style.customIsOpenbluDailogStyle,R.layout.custom_nonetdaiog_dialog); 
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	 /*取消绑定账号对话框*/
	 public void bindAccoundCancle(Context context,String email,NetConnect connect,CustomProgressDialog progressDialog,Handler mHandler,TextView mBandAccount,TextView GpsPlan_pause,TextView mWeightAccount,TextView mMyWatch,TextView firstLine,TextView secondLine,TextView thridLine){
		 // All seven TextViews, the progress dialog, the connection and the email are passed
		 // straight to the dialog; this method does not touch any of them.
		 BindAccoundCancleDialog dialog=new BindAccoundCancleDialog(context, R.style.customIsOpenbluDailogStyle,R.layout.custom_bind_accound_cancle_dialog,email,connect,progressDialog,mHandler,mBandAccount,GpsPlan_pause,mWeightAccount,mMyWatch,firstLine,secondLine,thridLine);
		 dialog.setCanceledOnTouchOutside(false);
		 dialog.show();
	 }
	 //放弃计划对话框
	 public void abandonPlanDialog(Context context,String planId){
		 // The plan id is passed through unchecked; a null or empty id reaches the dialog as is.
		 AbandonPlanDialog planDialog=new AbandonPlanDialog(context,R.style.customIsOpenbluDailogStyle,R.layout.custom_abandon_plan_dialog,planId);
		 planDialog.setCanceledOnTouchOutside(false);
		 planDialog.show();
	 }
	 //判断是否绑定手机
	 public void isBindPhone(Context context){
		 // Uses the four-argument MyChangeDialog constructor, so its layoutRes stays 0 and its
		 // onCreate falls back to custom_bind_phone_dialog. The title and body are looked up from
		 // string resources here, before the dialog exists.
		 MyChangeDialog dialog = new MyChangeDialog(context, R.style.customIsOpenbluDailogStyle,context.getResources().getString(R.string.competition_not_bind_phone_title),context.getResources().getString(R.string.competition_not_bind_phone_context));
		 dialog.setCanceledOnTouchOutside(false);
		 dialog.show();
	 }
	 //删除好友
	 public void isDeleteMyFriendDialog(Context context,String username,String uid,Handler mHandler){
		 // The friend and group dialogs in this file use updateManagerDailogStyle instead of the
		 // style shared by the other dialogs.
		 IsDeleteMyFriendDialog dialog=new IsDeleteMyFriendDialog(context, R.style.updateManagerDailogStyle,R.layout.custom_isdeletefriend_dialog,username,uid,mHandler);
		 dialog.setCanceledOnTouchOutside(false);
		 dialog.show();
	 }
	 //添加好友
	 public void isAddFriendDialog(Context context,String username,String uid,String uidcode,Handler mHandler){
		 IsAddFriendDialog dialog = new IsAddFriendDialog(context, R.style.updateManagerDailogStyle,R.layout.custom_isaddfriend_dialog,username,uid,uidcode,mHandler);
		 dialog.setCanceledOnTouchOutside(false);
		 dialog.show();
	 }
	 /*户外运动开始确认对话框*/
	 public void isStartRunningOutdoor(Context context){
		 // As with isBindPhone, the title and body text are resolved from resources here and
		 // handed over as plain strings.
		 IsStartRunningDialog dialog = new IsStartRunningDialog(context, R.style.customIsOpenbluDailogStyle,context.getResources().getString(R.string.outdoor_sport_start_title),context.getResources().getString(R.string.outdoor_sport_start_context));
		 dialog.setCanceledOnTouchOutside(false);
		 dialog.show();
	 }
	 /*完善资料对话框*/
	 public void completeMaterialDialog(Context context){
		 CompleteMaterialDialog dialog=new CompleteMaterialDialog(context, R.style.customIsOpenbluDailogStyle,R.layout.custom_complete_meteria_dialog);
		 dialog.setCanceledOnTouchOutside(false);
		 dialog.show();
	 }
	 /*社交加入社团*/
	 public void showjoinSocialDialog(Context context,String name,String groupIcon,Handler mHandler){
		 IsJoinSocialDialog dialog = new IsJoinSocialDialog(context, R.style.updateManagerDailogStyle,R.layout.custom_isjoinsocial_dialog,name,groupIcon,mHandler);
		 dialog.setCanceledOnTouchOutside(false);
		 dialog.show();
	 }
	 /*社交加入社团无验证对话框*/
	 public void showjoinSocialNoVerifyDialog(Context context,String name,String groupIcon,Handler mHandler){
		 // Same arguments as showjoinSocialDialog; only the dialog class and layout differ.
		 IsJoinSocialNoVerifyDialog dialog = new IsJoinSocialNoVerifyDialog(context, R.style.updateManagerDailogStyle,R.layout.custom_isjoinsocial_no_verify_dialog,name,groupIcon,mHandler);
		 dialog.setCanceledOnTouchOutside(false);
		 dialog.show();
	 }
	 public void scaleNoFindDialog(Context context){
		 // Takes only a context; the dialog gets no Handler or data from this call.
		 ScaleNoFindDialog dialog=new ScaleNoFindDialog(context,R.style.customIsOpenbluDailogStyle,R.layout.custom_scalenofind_dialog);
		 dialog.setCanceledOnTouchOutside(false);
		 dialog.show();
	 }
	
	
	
}
