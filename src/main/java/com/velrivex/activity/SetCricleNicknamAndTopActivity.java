/*
 * Shows settings for one circle the user belongs to: its in-circle nickname, a switch that pins
 * the circle to the top, and a way to quit it. The circle id and a detail bean arrive in the
 * launching intent's extras, and if either is missing, onCreate stops before initUI, so no view
 * gets a listener. The pinned circle is kept in the shared-preferences file "set_circle_top_gid"
 * as a single id, so pinning one circle replaces any other. Nickname edits go through
 * SetJoinCircleNicaknameActivity under request code 11 and come back through onActivityResult.
 */
package com.velrivex.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrivex.bean.DetailSocialMessageDetailBean;
import com.custom.SwitchButton;
import com.dialog.IsQuitSocialDialog;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.umeng.analytics.MobclickAgent;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.NewUtitity;

/**
 * 设置圈子Nickname  可进行相应的设置圈子Nickname操作 
 *
 */
public class SetCricleNicknamAndTopActivity extends Activity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{

	private LinearLayout nickname_Linear=null;
	private DetailSocialMessageDetailBean messageDetailBean=null;
	private Bundle myBundle=null;
	private String gid=null;
	private String circle_nickname=null;
	private TextView mSocial_nickname=null;
	private LinearLayout mBack_but=null;
	private IsQuitSocialDialog quitSocialDialog=null;
	private NetConnect mConnect=null;
	private TextView quitSocialText=null;
	/**
	 * Id of the pinned circle, read once in initUI; it is null when nothing is pinned.
	 */
	private String setCircleTopGid=null;
	private SharedPreferences sharedPreferences = null;//用来设置置顶显示的数据
	private SharedPreferences.Editor editor = null;//用来设置置顶显示的  
	private SwitchButton switchButton=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_membersettingssocial);
		DisplayUtil.initSystemBar(this);
		mConnect=new NetConnect(this);
		myBundle=getIntent().getExtras();
		messageDetailBean=(DetailSocialMessageDetailBean) myBundle.getSerializable("messageDetailBean");
		gid=myBundle.getString("gid");
		if (gid==null || gid.equals("")) {
			return;
		}
		if (messageDetailBean==null || messageDetailBean.equals("")) {
			return;
		}
		initUI();
	}
	
	/**
	 * 初始化界面UI资源   
	 */
	private void initUI(){

		sharedPreferences = getSharedPreferences("set_circle_top_gid",0);
		editor = sharedPreferences.edit();
		setCircleTopGid = sharedPreferences.getString("setCircleTopGid", null);

		switchButton=(SwitchButton) findViewById(R.id.cricle_set_top_switch);
		switchButton.setOnCheckedChangeListener(this);

		if (setCircleTopGid!=null && setCircleTopGid.equals(gid)) {
			switchButton.setChecked(true);
		}else {
			switchButton.setChecked(false);
		}

		nickname_Linear=(LinearLayout) findViewById(R.id.nickname_Linear);
		nickname_Linear.setOnClickListener(this);
		mSocial_nickname=(TextView) findViewById(R.id.social_nickname);

		mBack_but=(LinearLayout) findViewById(R.id.back_btn);
		mBack_but.setOnClickListener(this);
		quitSocialText=(TextView) findViewById(R.id.quitSocialText);
		quitSocialText.setOnClickListener(this);



		// circle_nickname stays null when the bean has no member, and a null nickname later keeps
		// the nickname row from opening the editor.
		if (messageDetailBean!=null && !messageDetailBean.equals("")) {
			if (messageDetailBean.getMember()!=null && !messageDetailBean.equals("")) {
				circle_nickname=messageDetailBean.getNickname();
				mSocial_nickname.setText(messageDetailBean.getNickname());
			}
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.quitSocialText:
			// The quit dialog receives this circle's id and the signed-in user's uid.
			showQuitSocialDialog(gid, GetPerson.getInstance().getPerson(SetCricleNicknamAndTopActivity.this).getUid());
			break;
		case R.id.nickname_Linear:
			// The current nickname is passed along so the editor opens with it prefilled.
			if (circle_nickname!=null) {
				Intent intent=new Intent(SetCricleNicknamAndTopActivity.this, SetJoinCircleNicaknameActivity.class);
				Bundle bundle=new Bundle();
				bundle.putString("gid", gid);
				bundle.putString("circle_in_nicknam", circle_nickname);
				intent.putExtras(bundle);
				startActivityForResult(intent, 11);
			}
			break;
		default:
			break;
		}	
	}
	
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data) {
		// Only the request code and a non-null intent are checked, and backing out of the editor
		// returns no data, so the shown nickname stays as it was. The key "Circle_NIckname" must
		// match, capitalisation included, the key the editor puts in its result.
		if (requestCode==11 && data!=null) {
			circle_nickname=data.getStringExtra("Circle_NIckname");
			mSocial_nickname.setText(circle_nickname);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);  //统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); 
	}
	
	private void showQuitSocialDialog(String gid,String uid){
		quitSocialDialog=new IsQuitSocialDialog(this, R.style.updateManagerDailogStyle, R.layout.custom_isquitsocial_dialog,gid,uid);
		quitSocialDialog.setCanceledOnTouchOutside(false);
		quitSocialDialog.show();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Both branches set NewUtitity.isRefreshMySocial to 1, the same flag the nickname editor
		// sets after a successful save, before writing the pin.
		if (isChecked) {
			NewUtitity.isRefreshMySocial=1;
			editor.putString("setCircleTopGid", gid);
			editor.commit();
		}else {
			NewUtitity.isRefreshMySocial=1;
			// Writing null under the key removes the entry, so the next read in initUI gets the
			// null default and the switch starts off.
			editor.putString("setCircleTopGid", null);
			editor.commit();
		}
	}

}
